package com.belrito.base.activity;

public final class BasketCheckoutCallback implements com.belrito.base.service.BasketResultCallback {
    public final CommonBasketActivity.CheckoutProcessor processor;

    public BasketCheckoutCallback(CommonBasketActivity.CheckoutProcessor processor) {
        this.processor = processor;
    }

    /**
     * Passes success and data to CheckoutOrPasswordRunnable mode 0 on the UI thread, which reaches
     * the basket activity through the processor.
     */
    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonBasketActivity.CheckoutProcessor checkoutProcessor = this.processor;
        checkoutProcessor.basketActivity.runOnUiThread(
                new CheckoutOrPasswordRunnable(checkoutProcessor, success, data, 0));
    }
}
