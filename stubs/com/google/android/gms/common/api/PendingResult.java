/*
 * Stand-in for Google Play services' PendingResult: the result of a Play Games call, read at once
 * or handed to a callback.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Waits for the result; the stand-in has it already. */
    public R await() {
        return result;
    }

    /** The callback gets the result on the main thread, after this call has returned. */
    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
