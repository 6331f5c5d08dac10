/*
 * Finishes a progress step on the UI after a request, with the flag as the success result. For the
 * basket, success refreshes the totals and failure re-enables checkout. For product customization,
 * success dismisses the dialog, opens the basket and finishes the activity, while failure does
 * nothing.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.util.CommonFunctions;

import java.util.Objects;

/**
 * Kind 0 needs a CommonBasketActivity and any other kind needs a CustomizeProductDetailActivity.
 * The constructor accepts any BelritoBaseActivity, so the cast is checked only in run.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final boolean flag;
    public final int kind;
    public final Object target;

    public ProgressUpdateRunnable(BelritoBaseActivity belritoBaseActivity, boolean z, int kind) {
        this.kind = kind;
        this.target = belritoBaseActivity;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
                // The progress view is hidden whatever the outcome.
                commonBasketActivity.progressView.setVisibility(View.GONE);
                if (flag) {
                    // Only success refreshes the totals; failure re-enables the checkout button
                    // instead.
                    commonBasketActivity.updateTotals();
                    return;
                } else {
                    commonBasketActivity.checkoutButton.setEnabled(true);
                    return;
                }
            default:
                CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.target;
                Objects.requireNonNull(customizeProductDetailActivity);
                if (flag) {
                    // Dismissing first, then starting the basket and finishing, replaces this
                    // screen with the basket. On failure the progress dialog is left as it is.
                    customizeProductDetailActivity.progressDialog.dismiss();
                    customizeProductDetailActivity.startActivity(new Intent(customizeProductDetailActivity, CommonFunctions.getActivityClass("basket", false)));
                    customizeProductDetailActivity.finish();
                    return;
                }
                return;
        }
    }
}
