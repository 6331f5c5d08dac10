/*
 * Runs one of two UI-thread follow-ups, chosen by mode. Mode 0 refreshes the basket screen after a
 * basket call, and any other mode reports the outcome of a password reset. target is cast to fit
 * the mode: a CheckoutProcessor for 0 and a CommonForgotPasswordActivity otherwise. A mismatched
 * pair therefore fails with ClassCastException.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.BelritoAlertDialogBuilder;

import java.util.HashMap;

public final class CheckoutOrPasswordRunnable implements Runnable {
    /**
     * Chooses the branch in run; BasketCheckoutCallback passes 0.
     */
    public final int mode;
    public final Object target;
    public final boolean success;
    public final Object[] params;

    public CheckoutOrPasswordRunnable(Object target, boolean success, Object[] params, int mode) {
        this.mode = mode;
        this.target = target;
        this.success = success;
        this.params = params;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CommonBasketActivity activity = ((CommonBasketActivity.CheckoutProcessor) target).basketActivity;
                boolean updated = success;
                Object[] data = params;
                // The loading overlay is hidden in every mode-0 case, whether or not the call
                // succeeded. A null layout is skipped.
                RelativeLayout relativeLayout = activity.loadingLayout;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
                // On success the list, summary, prices and checkout button are all rebuilt from
                // the activity's current state.
                if (updated) {
                    CommonBasketActivity.updateBasketList(activity);
                    CommonBasketActivity.updateBasketSummary(activity);
                    activity.refreshPrices();
                    activity.refreshCheckoutButton();
                } else if (data != null && data.length == 2) {
                    // Any exception, such as a cast failure on data[1], is swallowed, and the
                    // steps after it in this block are skipped.
                    try {
                        CommonBasketActivity.updateBasketList(activity);
                        CommonBasketActivity.updateBasketSummary(activity);
                        HashMap hashMap = (HashMap) data[1];
                        activity.basketAdapter.updateItems(hashMap);
                        activity.refreshPrices();
                        activity.refreshCheckoutButton();
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
            default: {
                CommonForgotPasswordActivity forgotPasswordActivity = (CommonForgotPasswordActivity) target;
                boolean success = this.success;
                Object[] params = this.params;
                if (success) {
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(forgotPasswordActivity);
                    androidx.core.widget.FinishAction finishAction = new androidx.core.widget.FinishAction(forgotPasswordActivity, 2);
                    BelritoAlertDialogBuilder belritoAlertDialogBuilder = new BelritoAlertDialogBuilder(forgotPasswordActivity,
                            BelritoApplication.instance.getResources().getString(x8.StringRes.application_alert_message_thank_you)
                                    .toUpperCase(),
                            BelritoApplication.instance.getResources().getString(x8.StringRes.reset_password_alert_message_success),
                            null, null, x8.DrawableRes.order_success_icon, -1);
                    // The styling calls below read the dialog back from the builder's dialog
                    // field, so this assignment must come before them.
                    alertDialogBuilder.dialog = belritoAlertDialogBuilder;
                    belritoAlertDialogBuilder.show();
                    AlertDialogBuilder.applyDialogStyle(alertDialogBuilder.dialog, alertDialogBuilder.context);
                    BelritoAlertDialogBuilder alertDialogBuilder2 = alertDialogBuilder.dialog;
                    Context context = alertDialogBuilder.context;
                    AlertDialogBuilder.applyButtonStyle(context, alertDialogBuilder2.getPositiveButton());
                    BelritoAlertDialogBuilder alertDialogBuilder3 = alertDialogBuilder.dialog;
                    alertDialogBuilder3.getPositiveButton().setText(BelritoApplication.instance.getResources().getString(x8.StringRes.button_title_ok).toUpperCase());
                    // The OK button gets a d9.DismissThenRunListener built from this builder and
                    // the mode-2 FinishAction created above.
                    alertDialogBuilder.dialog.getPositiveButton().setOnClickListener(new d9.DismissThenRunListener(alertDialogBuilder, finishAction, 1));
                    alertDialogBuilder.dialog.getPositiveButton().setVisibility(View.VISIBLE);
                } else {
                    // On failure the first result entry is the message when one exists, otherwise
                    // a generic error string. The dialog has only an OK button with no action.
                    new AlertDialogBuilder(forgotPasswordActivity).showMessage(
                            params != null && params.length > 0 ? (String) params[0] : forgotPasswordActivity.getString(x8.StringRes.ann_error_has_occured),
                            forgotPasswordActivity.getString(x8.StringRes.button_title_ok).toUpperCase(),
                            null, false);
                }
            }
        }
    }
}
