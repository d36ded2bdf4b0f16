/*
 * Checks what MyApplication sets up at start: Fresco, the getFURenderer object, config, the chat
 * extension module and the gift message template. It then checks that MainActivity shows its four
 * named tabs and fills its anchor list from the stub server, with 小雨 as the first entry.
 */
package com.jalvolin.myapplication;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.app.MyApplication;
import com.jalvolin.myapplication.message.GiftMessageContent;
import com.jalvolin.myapplication.message.module.MyExtensionModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void appSetsUpThenMainShowsTabsAndTheServersAnchors() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(Fresco.hasBeenInitialized());
        assertNotNull(app.getFURenderer());
        assertNotNull(app.config);
        // MyExtensionModule must be the first registered module, not merely present.
        assertTrue(RongExtensionManager.getInstance().getExtensionModules().get(0) instanceof MyExtensionModule);
        assertNotNull(RongIM.getInstance().getMessageTemplate(GiftMessageContent.class));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        String[] names = {"遇见", "瞬间", "消息", "我的"};
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.name)).getText());
        }
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The list is filled from a server reply, so the looper runs until all 4 items arrive.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // measure and layout give the RecyclerView a size so that it creates rows; without them
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("小雨", ((TextView) list.getChildAt(0).findViewById(R.id.anchor_name)).getText());
    }
}
