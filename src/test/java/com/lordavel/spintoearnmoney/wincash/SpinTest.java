/*
 * Drives the spin screen: a paid spin, the lock after spins at multiples of five, the end of the
 * day at zero spins and the daily reset of the spin count. spinScreenWith writes the preference
 * state a test needs before launching the screen directly, and play advances the main looper clock
 * so the wheel's turn and end callback finish.
 */
package com.lordavel.spintoearnmoney.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.firebase.client.Firebase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

public class SpinTest extends AppTest {

    static final String TODAY = "spin" + new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

    /** Home's first launch, then the spin screen opened through the spin start screen. */
    static Bulk_Carry_SpinActivity spinScreen() {
        return open(open(home(), R.id.play, Bulk_Carry_SpinStart.class), R.id.play, Bulk_Carry_SpinActivity.class);
    }

    static void play(Bulk_Carry_SpinActivity spin) {
        spin.findViewById(R.id.play).performClick();
        // Ten seconds of looper time lets the wheel's turn and its end callback run before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    static Bulk_Carry_SpinActivity spinScreenWith(int spinsLeft) {
        home();
        // False under today's key keeps the given spin count instead of the reset to 36 that the
        // day's first visit does; btn_visible true leaves the wheel unlocked.
        prefs().edit().putBoolean(TODAY, false).putInt("spins", spinsLeft)
                .putBoolean("done", true).putBoolean("btn_visible", true).commit();
        return launch(Bulk_Carry_SpinActivity.class, null);
    }

    @Test
    public void spinPaysTheCoinsOfTheItemItStopsOn() throws Exception {
        Bulk_Carry_SpinActivity spin = spinScreen();
        // Another user's score, written first to show that the spin changes only this user's
        // record.
        new Firebase("https://demo-project.example/users/other/score").setValue("3");
        assertEquals("36", text(spin, R.id.spins));
        assertEquals("0", text(spin, R.id.score));
        play(spin);

        // Pulls the number out of the win message so the same amount can be checked on screen, in
        // the score row and in Firebase.
        String won = dialogText(R.id.msg).replaceAll("You win (\\d+) Coins", "$1");
        assertEquals("You win " + won + " Coins", dialogText(R.id.msg));
        assertEquals(won, text(spin, R.id.score));
        assertEquals(won, scoreRow());
        // One spin used: 36 becomes 35, both on screen and in preferences.
        assertEquals("35", text(spin, R.id.spins));
        assertEquals(35, prefs().getInt("spins", 0));

        Map<?, ?> record = (Map<?, ?>) record("https://demo-project.example/users/");
        assertEquals(won, record.get("score"));
        assertEquals("0", record.get("rs"));
        assertEquals("0", record.get("days"));
        assertEquals("0", record.get("mobile"));
        assertEquals("3", read("https://demo-project.example/users/other/score"));

        dialog().findViewById(R.id.ok).performClick();
        assertFalse(dialog().isShowing());
    }

    @Test
    public void everyFifthSpinLocksTheWheelUntilTheAlarm() throws Exception {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Bulk_Carry_SpinActivity spin = null;
        // For each count that is a multiple of five, a spin is refused: the count stays,
        // btn_visible turns false, a toast appears and an alarm for the receiver is set about ten
        // minutes ahead.
        for (int left : new int[]{30, 25, 20, 15, 10, 5}) {
            spin = spinScreenWith(left);
            // Read before the spin, so the alarm must fall within a minute after now plus ten
            // minutes.
            long tenMinutes = System.currentTimeMillis() + 10 * 60 * 1000;
            play(spin);
            assertFalse(prefs().getBoolean("btn_visible", true));
            assertEquals("Try after 10 minutes!!!", ShadowToast.getTextOfLatestToast());
            assertEquals(String.valueOf(left), text(spin, R.id.spins));
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            assertEquals(Bulk_Carry_AlarmReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertTrue(alarm.getTriggerAtMs() >= tenMinutes && alarm.getTriggerAtMs() < tenMinutes + 60 * 1000);
        }

        ShadowToast.reset();
        play(spin);
        assertEquals("Try after 10 minutes!!!", ShadowToast.getTextOfLatestToast());

        // Fires the alarm by hand; the receiver's toast and the Bulk_Carry_Main it starts, which
        // finishes at once, set btn_visible back to true.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
        assertEquals("Alarm received!", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Bulk_Carry_Main main = launch(Bulk_Carry_Main.class, started);
        assertTrue(main.isFinishing());
        assertTrue(prefs().getBoolean("btn_visible", false));

        // Unlocked again, the screen from the count of 5 spins and drops to 4.
        play(spin);
        assertEquals("4", text(spin, R.id.spins));
    }

    @Test
    public void noSpinsLeftEndsTheDay() {
        Bulk_Carry_SpinActivity spin = spinScreenWith(0);
        play(spin);
        assertEquals("You complete task for today!", ShadowToast.getTextOfLatestToast());
        assertEquals("0", scoreRow());
    }

    @Test
    public void spinsResetOnTheDaysFirstVisitOnly() {
        home();
        prefs().edit().putInt("spins", 3).commit();
        // The day's first visit resets 3 to 36; the second visit keeps 3.
        assertEquals("36", text(launch(Bulk_Carry_SpinActivity.class, null), R.id.spins));
        prefs().edit().putInt("spins", 3).commit();
        assertEquals("3", text(launch(Bulk_Carry_SpinActivity.class, null), R.id.spins));
    }
}
