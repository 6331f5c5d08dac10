/*
 * Moves a basket service result onto the basket activity's UI thread as a CheckoutOrLeaveAction in
 * mode 1. The success flag and the data are both dropped.
 */
package com.belrito.base.activity;

public final class BasketCheckoutEventCallback implements com.belrito.base.service.BasketResultCallback {
    public final CommonBasketActivity.CheckoutProcessor processor;

    public BasketCheckoutEventCallback(CommonBasketActivity.CheckoutProcessor processor) {
        this.processor = processor;
    }

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonBasketActivity.CheckoutProcessor checkoutProcessor = this.processor;
        checkoutProcessor.basketActivity.runOnUiThread(
                new com.google.android.exoplayer2.ui.CheckoutOrLeaveAction(checkoutProcessor, 1));
    }
}
