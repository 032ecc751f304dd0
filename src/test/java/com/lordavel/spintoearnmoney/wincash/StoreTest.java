/*
 * Exercises the score database helper on a fresh app, and the task runner zzj with and without an
 * executor.
 */
package com.lordavel.spintoearnmoney.wincash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.Looper;

import com.google.android.gms.internal.firebase_storage.zzj;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StoreTest extends AppTest {

    @Test
    public void sqlHelperCopiesTheBundledFileAndKeepsTheScore() throws Exception {
        Bulk_Carry_SqlHelper store = new Bulk_Carry_SqlHelper(RuntimeEnvironment.getApplication());
        // checkDataBase is false on a fresh app and true once createDataBase has run.
        assertFalse(store.checkDataBase());
        store.createDataBase();
        assertTrue(store.checkDataBase());

        store.insertData("7");
        // Fills the date columns of row 1 so the date and alarm lookups below have values to
        // match.
        store.openDataBase().execSQL("UPDATE SpinWheel SET dates = ?, alarm_date = ? WHERE id = 1", new Object[]{"d1", "a1"});
        Cursor all = store.getData();
        assertTrue(all.moveToFirst());
        assertEquals(1, all.getInt(all.getColumnIndex("_id")));
        assertEquals("7", all.getString(all.getColumnIndex("score")));
        all.close();

        Cursor byDate = store.getDate("d1");
        // Read without moveToFirst, so getDate and getScore are expected to return cursors already
        // on their first row.
        assertEquals("7", byDate.getString(byDate.getColumnIndex("score")));
        assertEquals(0, store.getDate("d2").getCount());
        assertEquals(1, store.get_Alarm_Date("a1").getCount());
        assertEquals(0, store.get_Alarm_Date("a2").getCount());

        // Both updates take the new score then the row id, and each overwrites the score of row 1;
        // an unknown id gives no rows.
        store.updateRec("12", "1");
        assertEquals("12", store.getScore(1).getString(0));
        store.updateNo("20", "1");
        assertEquals("20", store.getScore(1).getString(0));
        assertEquals(0, store.getScore(2).getCount());

        // openDataBase hands back the same open database until close, then opens a new one.
        assertSame(store.openDataBase(), store.openDataBase());
        store.close();
        assertTrue(store.openDataBase().isOpen());
    }

    @Test
    public void taskRunnerUsesTheExecutorOrTheMainThread() throws Exception {
        List<Runnable> queued = new ArrayList<>();
        Runnable task = new Runnable() {
            @Override
            public void run() {
            }
        };
        // With an executor, zze passes the task to it; here the executor just collects it.
        new zzj(queued::add).zze(task);
        assertEquals(task, queued.get(0));

        final CountDownLatch ran = new CountDownLatch(1);
        final Thread[] on = new Thread[1];
        new zzj(null).zze(new Runnable() {
            @Override
            public void run() {
                on[0] = Thread.currentThread();
                ran.countDown();
            }
        });
        // With no executor the task is posted to the main looper, so it has not run until idle,
        // and then runs on the main thread.
        assertNull(on[0]);
        idle();
        assertTrue(ran.await(1, TimeUnit.SECONDS));
        assertEquals(Looper.getMainLooper().getThread(), on[0]);

        try {
            // A null task throws NullPointerException.
            new zzj(null).zze(null);
            org.junit.Assert.fail();
        } catch (NullPointerException expected) {
        }
    }
}
