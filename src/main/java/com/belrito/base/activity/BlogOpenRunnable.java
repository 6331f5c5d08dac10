/*
 * Closes a waiting dialog and, when a lookup succeeded, opens CommonBlogActivity with the blog id
 * and name taken from the result.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;

public final class BlogOpenRunnable implements Runnable {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] params;

    public BlogOpenRunnable(BelritoBaseActivity activity, AlertDialog dialog, boolean success, Object[] params) {
        this.activity = activity;
        this.dialog = dialog;
        this.success = success;
        this.params = params;
    }

    @Override
    public final void run() {
        // The dialog is dismissed before the check below, so it closes on failure too.
        dialog.dismiss();
        // At least two entries are needed: index 0 is the id and index 1 the name, and both are
        // cast to String.
        if (success && params != null && params.length > 1) {
            Intent intent = new Intent(activity, CommonBlogActivity.class);
            intent.putExtra("blogId", (String) params[0]);
            intent.putExtra("blogName", (String) params[1]);
            activity.startActivity(intent);
        }
    }
}
