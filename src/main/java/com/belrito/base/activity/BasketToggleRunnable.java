/*
 * Applies the outcome of a basket toggle request on a CommonBasketActivity. Success calls
 * onBasketCleared and then refreshView. Failure calls only onRequestFailed.
 */
package com.belrito.base.activity;

public final class BasketToggleRunnable implements Runnable {
    public final CommonBasketActivity basket;
    public final boolean success;

    public BasketToggleRunnable(CommonBasketActivity commonBasketActivity, boolean success) {
        this.basket = commonBasketActivity;
        this.success = success;
    }

    @Override
    public final void run() {
        CommonBasketActivity basket = this.basket;
        boolean success = this.success;
        // Both calls run only on success, and onBasketCleared always runs before the view is
        // refreshed.
        if (success) {
            basket.onBasketCleared();
            basket.refreshView();
            return;
        }
        basket.onRequestFailed();
    }
}
