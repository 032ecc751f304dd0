/*
 * Stand-in for com.google.firebase.storage.zzu of Firebase Storage, which no registry here serves:
 * runs a task on a background thread.
 */
package com.google.firebase.storage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class zzu {
    private static final ExecutorService zzb = Executors.newCachedThreadPool();

    public static void zzd(Runnable runnable) {
        zzb.execute(runnable);
    }
}
