/*
 * Helpers inherited by the test classes, which also take the Robolectric runner from here. launch
 * builds an activity through its full startup and then drains the main looper; open clicks a view,
 * checks which screen the click asked for and launches it with that intent. The other helpers read
 * back app state: preferences, row 1 of the score table, the latest dialog, view texts and
 * Firebase records.
 */
package com.lordavel.spintoearnmoney.wincash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

/** Shared steps of the app's tests: start screens as the app does, and read back what they stored. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains tasks that startup posted to the main looper, so the asserts see their effects.
        idle();
        return activity;
    }

    /** Starts the activity that a click on the given view of the screen asked for. */
    static <T extends Activity> T open(Activity from, int viewId, Class<T> screen) {
        from.findViewById(viewId).performClick();
        // Pops the intent the click queued; it is null if the click started nothing, which fails
        // the next line.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return launch(screen, next);
    }

    static Bulk_Carry_MainActivity home() {
        return launch(Bulk_Carry_MainActivity.class, null);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", 0);
    }

    static String scoreRow() {
        Cursor cursor = new Bulk_Carry_SqlHelper(RuntimeEnvironment.getApplication()).getScore(1);
        // Null when row 1 does not exist; otherwise the first column of that row.
        String score = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return score;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** The user record that a screen wrote under base + user, from the client's local tree. */
    static Object record(String base) throws InterruptedException {
        // Falls back to "me" when no user name was stored.
        return read(base + prefs().getString("user", "me"));
    }

    static Object read(String url) throws InterruptedException {
        final AtomicReference<Object> value = new AtomicReference<>();
        new Firebase(url).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(FirebaseError error) {
                value.set(error);
            }
        });
        // Waits at most about 5 seconds (500 rounds of 10 ms), running the main looper each round
        // so the listener can fire; a missing node gives a null value, so it runs the full wait
        // and returns null, while a cancel returns the FirebaseError.
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return value.get();
    }
}
