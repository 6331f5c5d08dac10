/*
 * Turns a completion flag into a LooperDialogRunnable that carries the activity, dialog and
 * message, and posts it to the looper of the thread that calls onComplete.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.util.CompletionCallback;

public final class LooperDialogCallback implements CompletionCallback {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    @Override
    public final void onComplete(boolean z) {
        // Looper.myLooper() is null on a thread without a looper, and building the Handler then
        // throws, so onComplete must be called from a looper thread.
        new Handler(Looper.myLooper()).post(new LooperDialogRunnable(activity, dialog, z, message));
    }

    public LooperDialogCallback(BelritoBaseActivity activity, AlertDialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }
}
