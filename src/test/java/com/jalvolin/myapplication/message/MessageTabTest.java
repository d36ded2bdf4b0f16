/*
 * Drives the main screen's message tab as a signed-in user and checks how incoming private
 * messages show up in the conversation list. Two messages are fed through the IM client, and the
 * test checks the row order, row texts, unread badge and the tab's red point. Tapping the newest
 * row must start ConversationActivity with the sender as targetId, and that screen is then built
 * from the captured Intent. After the main activity is paused and resumed, the row must show the
 * sender's nickname and no unread count. signIn, click, text and waitUntil are inherited from
 * ChatTest.
 */
package com.jalvolin.myapplication.message;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.activity.MainActivity;
import com.jalvolin.myapplication.message.activity.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MessageTabTest extends ChatTest {

    /**
     * Asks the adapter for a fresh row view at position i, passing null so no view is reused, then
     * looks up one child by id. Each call re-renders, so the result always reflects the adapter's
     * current data.
     */
    private static View row(ListView list, int i, int id) {
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }

    @Test
    public void tabListsConversationsNewestFirstWithRedPointAndOpensTheChat() {
        signIn("20001", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.tab_main_tab_layout);
        // Tab index 2 is selected by clicking the parent of its custom view.
        click((View) tabs.getTabAt(2).getCustomView().getParent());
        ListView list = main.findViewById(R.id.message_list);
        View redPoint = tabs.getTabAt(2).getCustomView().findViewById(R.id.red_point);
        // With no conversations the red point is hidden, so waiting for GONE confirms that the tab
        // has loaded before any message arrives.
        waitUntil(() -> redPoint.getVisibility() == View.GONE);

        RongIMClient.receive(Message.obtain("10002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        RongIMClient.receive(Message.obtain("10001", Conversation.ConversationType.PRIVATE, GiftMessageContent.obtain("玫瑰", "", "1", "朵", "1")));
        // Rows are ordered newest first: the gift from 10001 arrives second, so it is row 0, and
        // the text from 10002 is row 1.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, redPoint.getVisibility());
        assertEquals("10001", text(row(list, 0, R.id.conversation_title)));
        assertEquals("[礼物] 玫瑰 x1", text(row(list, 0, R.id.conversation_content)));
        assertEquals("1", text(row(list, 0, R.id.conversation_unread)));
        assertEquals("你好", text(row(list, 1, R.id.conversation_content)));

        // Position 0 is the newest conversation, so the started Intent must target 10001.
        list.performItemClick(row(list, 0, R.id.conversation_title), 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("10001", open.getData().getQueryParameter("targetId"));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        waitUntil(() -> "小雨".equals(text(chat.findViewById(R.id.title_text))));
        chat.finish();

        // Pausing and resuming makes the list show the state left by the chat screen. The title
        // becomes the nickname and the unread badge is gone, while the tab's red point stays
        // visible.
        controller.pause().resume();
        waitUntil(() -> "小雨".equals(text(row(list, 0, R.id.conversation_title))));
        assertEquals(View.GONE, row(list, 0, R.id.conversation_unread).getVisibility());
        assertEquals(View.VISIBLE, redPoint.getVisibility());
    }
}
