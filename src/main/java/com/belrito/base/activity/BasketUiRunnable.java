package com.belrito.base.activity;

import android.view.View;

/** Kind 0 redraws the basket once a route protection change or a cart fetch has answered. */
public final class BasketUiRunnable implements Runnable {
    public final CommonBasketActivity activity;

    public BasketUiRunnable(CommonBasketActivity commonBasketActivity, int kind) {
        this.activity = commonBasketActivity;
    }

    @Override
    public final void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.protectionCheckBox.setEnabled(true);
        activity.refreshCart();
        activity.refreshTotals();
    }
}
