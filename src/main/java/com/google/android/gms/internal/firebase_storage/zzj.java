/*
 * Hands each runnable to the executor passed to the constructor or, when that was null, posts it
 * to a handler on the main looper. The constructor fixes this choice once.
 */
package com.google.android.gms.internal.firebase_storage;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.storage.zzu;

import java.util.concurrent.Executor;

public final class zzj {
    private static boolean zzdy;

    private final Executor zzdx;
    private final Handler mHandler;

    public zzj(@Nullable Executor zzdx) {
        this.zzdx = zzdx;
        this.mHandler = zzdx == null ? new Handler(Looper.getMainLooper()) : null;
    }

    /**
     * A null runnable is rejected first. The handler exists exactly when no executor was given, so
     * the null-handler path runs on the executor.
     */
    public final void zze(@NonNull Runnable runnable) {
        Preconditions.checkNotNull(runnable);
        if (mHandler == null) {
            if (zzdx != null)
                zzdx.execute(runnable);
            else
                zzu.zzd(runnable);
        } else
            mHandler.post(runnable);
    }
}
