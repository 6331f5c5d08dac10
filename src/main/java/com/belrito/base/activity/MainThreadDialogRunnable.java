/*
 * Ends a request that showed a progress dialog. run closes that dialog, then shows a single alert
 * with an OK button; its text is the given message on success and the generic error string
 * otherwise.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;

import com.belrito.base.util.AlertDialogBuilder;

import res.StringRes;

/** Closes the progress dialog, then shows the given message on success or the generic error. */
public class MainThreadDialogRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final String message;

    public MainThreadDialogRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.message = message;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        // On failure the message field is not read, so it may be null there.
        String text = success ? message : activity.getString(StringRes.ann_error_has_occured);
        new AlertDialogBuilder(activity).showMessage(text, activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
    }
}
