/*
 * Bridges a review submission result to the UI: the success flag and the dialog go to a
 * ReviewResultRunnable on the activity's UI thread, and any result objects are ignored.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;

import androidx.annotation.Nullable;

import com.belrito.base.service.BasketResultCallback;

public class DialogResultCallback implements BasketResultCallback {
    public final CommonCreateReviewListActivity activity;
    public final AlertDialog dialog;

    public DialogResultCallback(CommonCreateReviewListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... objects) {
        activity.runOnUiThread(new ReviewResultRunnable(this, dialog, success));
    }
}
