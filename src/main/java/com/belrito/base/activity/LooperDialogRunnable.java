package com.belrito.base.activity;

import android.app.AlertDialog;

/** MainThreadDialogRunnable as posted by LooperDialogCallback on the calling thread's looper. */
public final class LooperDialogRunnable extends MainThreadDialogRunnable {
    public LooperDialogRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, String message) {
        super(activity, dialog, success, message);
    }
}
