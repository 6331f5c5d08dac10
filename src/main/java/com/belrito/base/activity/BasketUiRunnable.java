package com.belrito.base.activity;

/** Kind 0 redraws the basket once a route protection change or a cart fetch has answered. */
public final class BasketUiRunnable implements Runnable {
    public final CommonBasketActivity activity;

    public BasketUiRunnable(CommonBasketActivity commonBasketActivity, int kind) {
        this.activity = commonBasketActivity;
    }

    @Override
    public final void run() {
        // 8 is View.GONE.
        activity.progressLayout.setVisibility(8);
        activity.protectionCheckBox.setEnabled(true);
        activity.refreshCart();
        activity.refreshTotals();
    }
}
