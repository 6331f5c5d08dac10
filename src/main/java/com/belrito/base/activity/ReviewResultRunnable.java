/*
 * Shows the outcome of submitting a review after closing the waiting dialog. Success opens a
 * titled success dialog with an icon, whose OK button finishes the review activity. Failure shows
 * a generic error with a plain OK button. The DialogResultCallback it is built with supplies the
 * activity.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.DialogButtonListener;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import res.DrawableRes;
import res.StringRes;

import java.util.Objects;

public final class ReviewResultRunnable implements Runnable {
    public final DialogResultCallback callback;
    public final AlertDialog dialog;
    public final boolean success;

    @Override
    public final void run() {
        DialogResultCallback dialogResultCallback = this.callback;
        AlertDialog alertDialog = this.dialog;
        boolean z = this.success;
        Objects.requireNonNull(dialogResultCallback);
        // The passed dialog is dismissed first on both paths.
        alertDialog.dismiss();
        AlertDialogBuilder alertDialogBuilder;
        String string;
        if (z) {
            Activity activity = dialogResultCallback.activity;
            alertDialogBuilder = new AlertDialogBuilder(activity);
            string = activity.getString(StringRes.write_review_alert_message_success);
            Activity activity2 = dialogResultCallback.activity;
            int buttonTitleOk = StringRes.button_title_ok;
            String buttonText = activity2.getString(buttonTitleOk).toUpperCase();
            // ActionRunnable kind 0 finishes dialogResultCallback.activity, so tapping OK leaves
            // the review screen.
            ActionRunnable actionRunnable = new ActionRunnable(dialogResultCallback, 0);
            (alertDialogBuilder.dialog = new BelritoAlertDialogBuilder(alertDialogBuilder.activity,
                    BelritoApplication.instance.getResources().getString(StringRes.write_review_alert_title_success).toUpperCase(),
                    string, null, null, DrawableRes.order_success_icon, -1)).show();
            // Unlike the failure path, this dialog is built and shown by hand with its title and
            // success icon, and it is styled after show.
            AlertDialogBuilder.styleDialog(alertDialogBuilder.dialog, alertDialogBuilder.activity);
            if (buttonText == null) {
                buttonText = BelritoApplication.instance.getResources().getString(buttonTitleOk).toUpperCase();
            }
            // The OK button is wired only if the dialog has a positive button. Its click goes
            // through DialogButtonListener, which is given the builder and the ActionRunnable.
            if (alertDialogBuilder.dialog.getPositiveButton() != null) {
                alertDialogBuilder.dialog.getPositiveButton().setVisibility(View.VISIBLE);
                alertDialogBuilder.dialog.getPositiveButton().setText(buttonText.toUpperCase());
                AlertDialogBuilder.styleButton(alertDialogBuilder.activity, alertDialogBuilder.dialog.getPositiveButton());
                alertDialogBuilder.dialog.getPositiveButton().setOnClickListener(new DialogButtonListener(alertDialogBuilder, actionRunnable));
            }
            return;
        }
        // Failure uses the stock message dialog, with a null listener for the OK button.
        Activity activity = dialogResultCallback.activity;
        alertDialogBuilder = new AlertDialogBuilder(activity);
        string = activity.getString(StringRes.ann_error_has_occured);
        alertDialogBuilder.showMessage(string, dialogResultCallback.activity.getString(StringRes.button_title_ok).toUpperCase(), null, false);
    }

    public ReviewResultRunnable(DialogResultCallback dialogResultCallback, AlertDialog alertDialog, boolean z) {
        this.callback = dialogResultCallback;
        this.dialog = alertDialog;
        this.success = z;
    }
}
