/*
 * Tests TimeMessageActivity, the incoming-invitation screen, which is started with an "extra" JSON
 * string holding the caller's avatar and nickname. ShadowMediaPlayer hooks capture the ringtone
 * player so its state and looping can be checked. The Back key must not close the screen, and
 * answering must close it. A second case sets the ringer to vibrate and starts with nobody signed
 * in, expecting vibration and a failed hang-up that shows a toast and leaves the screen open.
 */
package com.jalvolin.myapplication.timeMessage;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.message.ChatTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimeMessageTest extends ChatTest {
    /**
     * The nickName field is the caller name the screen must display.
     */
    private static final String EXTRA = "{\"avatar\":\"a.png\",\"nickName\":\"小雨\"}";

    private static TimeMessageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeMessageActivity.class).putExtra("extra", EXTRA);
        return Robolectric.buildActivity(TimeMessageActivity.class, intent).setup().get();
    }

    @Test
    public void invitationRingsHoldsBackAndAnswerCloses() {
        signIn("20001", "1");
        List<MediaPlayer> players = new ArrayList<>();
        // Every source reports a 1000 ms duration with no preparation delay, so preparing
        // succeeds. The create listener records players in creation order, so players.get(0) is
        // the first one the screen made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        TimeMessageActivity screen = open();
        assertEquals("小雨", text(screen.findViewById(R.id.rc_voip_user_name)));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(players.get(0).isLooping());

        // Back is ignored during an invitation, so the screen must still be running.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());
        click(screen.findViewById(R.id.rc_voip_call_answer));
        waitUntil(screen::isFinishing);
    }

    @Test
    public void vibrateModeVibratesAndAFailedHangUpShowsTheMessage() {
        Context app = RuntimeEnvironment.getApplication();
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        TimeMessageActivity screen = open(); // nobody signed in
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        click(screen.findViewById(R.id.rc_voip_call_hang_up));
        // With no signed-in user the hang-up fails with the "未登录" toast, and the screen stays
        // open.
        waitUntil(() -> "未登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
