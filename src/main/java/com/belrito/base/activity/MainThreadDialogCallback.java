/*
 * Takes a boolean result on any thread and posts a MainThreadDialogRunnable, carrying the
 * activity, dialog and message, to the main looper, so the dialog work runs on the main thread
 * whatever thread reported the result.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.util.BooleanCallback;

public final class MainThreadDialogCallback implements BooleanCallback {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final String message;

    @Override
    public final void onResult(boolean z) {
        new Handler(Looper.getMainLooper()).post(new MainThreadDialogRunnable(activity, dialog, z, message));
    }

    public MainThreadDialogCallback(BelritoBaseActivity activity, AlertDialog dialog, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }
}
