/*
 * Takes the outcome of the note request. Success closes the note screen with RESULT_OK; failure
 * keeps it open and shows the first result as the error text.
 */
package com.belrito.base.activity;

import android.app.Activity;

import com.belrito.base.util.AlertDialogBuilder;

import res.StringRes;

/** The order note was saved: the note screen closes with RESULT_OK; otherwise the error is shown. */
public final class OrderNoteResultRunnable implements Runnable {
    public final CommonOrderNoteActivity activity;
    public final boolean success;
    public final Object[] results;

    public OrderNoteResultRunnable(CommonOrderNoteActivity activity, boolean success, Object[] results) {
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public final void run() {
        if (success) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Returns here so no alert is built for a screen that is finishing.
            return;
        }
        // Falls back to the generic error when results is null, empty or starts with null. For
        // example, results {"Note too long"} shows that text.
        String message = results != null && results.length > 0 && results[0] != null
                ? results[0].toString() : activity.getString(StringRes.ann_error_has_occured);
        new AlertDialogBuilder(activity).showMessage(message, activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
    }
}
