/*
 * Checks the static helpers in AgeUtils and PhoneNumberUtil against fixed inputs, and drives
 * RecoderPlayerUtils through Robolectric's shadow media player and shadow main looper. The test
 * object subscribes itself to EventBus, so onEvent records every EventMessage<Boolean> it gets in
 * events, and the audio test reads that list to see when playback reports its end. The audio test
 * depends on shadowed time: the main looper is idled for set spans, so the registered 3000 ms
 * duration runs out at a known point.
 */
package com.jalvolin.myapplication.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;

import com.jalvolin.myapplication.AppTest;
import com.jalvolin.myapplication.app.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class HelperUtilsTest extends AppTest {
    /**
     * Filled only by onEvent, and only after the test registers with EventBus; each entry is the
     * tag, a space and the payload, for example "onCompletion false".
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage<Boolean> message) {
        events.add(message.getTag() + " " + message.getObj());
    }

    /**
     * Returns now moved back by years and then forward by days. yearsAgo(30, -1) is a birth date
     * 30 years and a day ago, so the 30th birthday has just passed; yearsAgo(30, 1) has its 30th
     * birthday tomorrow, so the age is still 29.
     */
    private static Calendar yearsAgo(int years, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    @Test
    public void ageDateNumberAndPhoneHelpersGiveTheirDocumentedResults() throws Exception {
        // A null birth time gives 0 rather than an exception.
        assertEquals(0, AgeUtils.getAgeFromBirthTime(null));
        assertEquals(30, AgeUtils.getAgeFromBirthTime(yearsAgo(30, -1).getTime()));
        assertEquals(29, AgeUtils.getAgeFromBirthTime(yearsAgo(30, 1).getTime())); // birthday still to come

        // 2024 is a leap year, so 28 Feb to 1 Mar spans 29 Feb and counts as two whole days. The
        // same date twice gives the zero case in an hours-and-minutes form. A text that is not
        // yyyy-MM-dd gives an empty string.
        assertEquals("2天0时0分", AgeUtils.getTimeDifference("2024-02-28", "2024-03-01"));
        assertEquals("0小时0分", AgeUtils.getTimeDifference("2024-02-28", "2024-02-28"));
        assertEquals("", AgeUtils.getTimeDifference("昨天", "2024-02-28"));
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, so MARCH with day 5 is 2024-03-05. The seconds are set
        // because ConverToString3 prints them.
        c.set(2024, Calendar.MARCH, 5, 21, 7, 3);
        assertEquals("2024-03", AgeUtils.ConverToString(c.getTime()));
        assertEquals("2024年03月", AgeUtils.ConverToString2(c.getTime()));
        assertEquals("2024-03-05 21:07:03", AgeUtils.ConverToString3(c.getTime()));
        // Parsing a full date and formatting it again keeps only the year and month.
        assertEquals("2024-03", AgeUtils.ConverToString(AgeUtils.ConverToDate("2024-03-05")));

        // Trailing zeros are stripped first and then a bare dot, so 5.500 becomes 5.5 and 3.0
        // becomes 3. A string with no dot is left as it is.
        assertEquals("5.5", AgeUtils.subZeroAndDot("5.500"));
        assertEquals("3", AgeUtils.subZeroAndDot("3.0"));
        assertEquals("100", AgeUtils.subZeroAndDot("100"));
        assertEquals("1.50", AgeUtils.format2(1.5));
        // 0.125 is exact in binary, so only the rounding mode decides the result: half-even gives
        // 0.12, where half-up would give 0.13.
        assertEquals("0.12", AgeUtils.format2(0.125)); // half to even
        // 125000 ms is 2 min 5 s. 3725000 ms is 1 h 2 min 5 s, yet it prints the same, because
        // only minutes and seconds are shown.
        assertEquals("02:05", AgeUtils.ms2HMS(125000));
        assertEquals("02:05", AgeUtils.ms2HMS(3725000)); // hours are dropped
        // 2/3 to two places is 0.67, checked with zero tolerance. A negative scale must throw
        // IllegalArgumentException; fail() catches the case where it returns instead.
        assertEquals(0.67, AgeUtils.div(2, 3, 2), 0);
        try {
            AgeUtils.div(1, 3, -1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Both calls return the seconds part of the gap. 125000 ms is 2 min 5 s, which gives 5.
        // One day plus 3659000 ms is 1 d 1 h 0 min 59 s, which gives 59. The second call passes
        // its arguments the other way round, so the order of the two times does not change the
        // result.
        assertEquals(5, AgeUtils.getDistanceTime(125000, 0));
        assertEquals(59, AgeUtils.getDistanceTime(0, 86400000L + 3659000));

        // Eleven-digit numbers starting 13 or 17 pass. Null, empty, a 12 prefix, ten or twelve
        // digits and a letter each fail, and each failing value is used as the assertion message.
        assertTrue(PhoneNumberUtil.isMobileNO("13800000001"));
        assertTrue(PhoneNumberUtil.isMobileNO("17912345678"));
        for (String no : new String[]{null, "", "12800000001", "1380000000", "138000000012", "1380000000a"}) {
            assertFalse(no, PhoneNumberUtil.isMobileNO(no));
        }
    }

    @Test
    public void aLocalAudioFilePlaysForItsDurationAndReportsItsEnd() throws Exception {
        // A real, empty temp file gives the player a path that exists. The shadow is told that
        // this path lasts 3000 ms with no preparation delay.
        String path = File.createTempFile("voice", ".amr").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Registering before playback lets onEvent capture the completion message.
        EventBus.getDefault().register(this);
        RecoderPlayerUtils player = new RecoderPlayerUtils();
        // A path with no file and no registered media gives 0; the registered path gives its 3000
        // ms duration.
        assertEquals(0, player.playAudio(path + ".missing"));
        assertEquals(3000, player.playAudio(path));

        // Two frames of 100 ms each. The first one is kept so the test can check that the
        // animation ends back on it.
        ColorDrawable first = new ColorDrawable();
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(first, 100);
        animation.addFrame(new ColorDrawable(), 100);
        player.start(animation);
        assertTrue(animation.isRunning());
        // One second of the 3000 ms passes. The pause must then hold back completion even across
        // five more seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        player.stop(animation); // a pause: the rest plays on the next start
        assertFalse(animation.isRunning());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(events.isEmpty());

        // Starting again resumes playback with 2000 ms left: after 1900 ms nothing has ended, and
        // 200 ms more crosses the end. Frame 1 is selected first, so the last check shows that
        // completion resets the animation to frame 0.
        player.start(animation);
        animation.selectDrawable(1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(events.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Completion arrives once, tagged onCompletion with the value false, and it stops the
        // animation.
        assertEquals("[onCompletion false]", events.toString());
        assertFalse(animation.isRunning());
        assertSame(first, animation.getCurrent());
        player.release();
    }
}
