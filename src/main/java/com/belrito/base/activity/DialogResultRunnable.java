package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.belrito.base.util.CommonFunctions;

/**
 * Closes the waiting dialog of a link opened on the product screen. When the lookup succeeded the
 * screen named by key opens with the link; otherwise the link goes to the browser.
 */
public final class DialogResultRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final String key;
    public final BaseProductDetailActivity activity;
    public final Uri uri;

    public DialogResultRunnable(AlertDialog dialog, boolean success, String key, BaseProductDetailActivity activity, Uri uri) {
        this.dialog = dialog;
        this.success = success;
        this.key = key;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        if (success) {
            activity.startActivity(new Intent(activity, CommonFunctions.getActivityClass(key, true)).setData(uri));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
