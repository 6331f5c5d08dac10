package com.belrito.base.activity;

import com.belrito.base.util.AlertDialogBuilder;

import resources.StringRes;

/**
 * Reports a web-app result on the customize activity. Success passes the start and end times on,
 * and failure shows an error dialog.
 */
public final class WebAppResultRunnable implements Runnable {
    public final CustomizeProductDetailActivity.WebAppInterface.WebAppCallback owner;
    public final boolean success;
    public final long startTime;
    public final long endTime;

    public WebAppResultRunnable(CustomizeProductDetailActivity.WebAppInterface.WebAppCallback owner, boolean success, long startTime, long endTime) {
        this.owner = owner;
        this.success = success;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        CustomizeProductDetailActivity.WebAppInterface.WebAppCallback webAppCallback = owner;
        boolean z = success;
        long j = startTime;
        long j2 = endTime;
        if (z) {
            webAppCallback.webInterface.activity.onWebAppSuccess(j, j2, 0);
        } else {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(webAppCallback.webInterface.activity);
            String string = webAppCallback.webInterface.activity.getString(StringRes.ann_error_has_occured);
            String string2 = webAppCallback.webInterface.activity.getString(StringRes.button_title_ok);
            CustomizeProductDetailActivity customizeProductDetailActivity = webAppCallback.webInterface.activity;
            // On failure the times are dropped, and only a generic error message with an OK button
            // is shown.
            alertDialogBuilder.showMessageDialog(string, string2, new com.google.android.exoplayer2.ui.d_2(customizeProductDetailActivity, 2), false);
        }
    }
}
