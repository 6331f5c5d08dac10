/*
 * Forwards a service result to a BlogOpenRunnable posted on the main looper, together with the
 * activity and dialog this callback was built with. Because of that post, the runnable can touch
 * the dialog and views whichever thread delivered the result.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.service.ResultCallback;

import java.util.Objects;

public final class BelritoDialogCallback implements ResultCallback {
    public final BelritoBaseActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        BelritoBaseActivity belritoBaseActivity = this.activity;
        AlertDialog alertDialog = this.dialog;
        Objects.requireNonNull(belritoBaseActivity);
        new Handler(Looper.getMainLooper()).post(new BlogOpenRunnable(belritoBaseActivity, alertDialog, z, objArr));
    }

    public BelritoDialogCallback(BelritoBaseActivity belritoBaseActivity, AlertDialog alertDialog) {
        this.activity = belritoBaseActivity;
        this.dialog = alertDialog;
    }
}
