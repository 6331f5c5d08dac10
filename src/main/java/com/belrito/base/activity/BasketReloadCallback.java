/*
 * Refreshes the cart for the activity's cart id after a basket service call, whatever its outcome.
 */
package com.belrito.base.activity;

import com.belrito.base.service.CollectionService;

public final class BasketReloadCallback implements com.belrito.base.service.BasketResultCallback {
    public final CommonBasketActivity activity;

    public BasketReloadCallback(CommonBasketActivity activity) { this.activity = activity; }

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonBasketActivity activity = this.activity;
        // A success sends the refresh result to BasketResultRunnable on the UI thread. A failure
        // hands it straight to ActivityResultHandler in mode 0.
        if (success) {
            CollectionService.refreshCart(activity.getCartId(),
                    (ok, results) -> activity.runOnUiThread(new BasketResultRunnable(activity, ok, results)));
        } else {
            CollectionService.refreshCart(activity.getCartId(), new ActivityResultHandler(activity, 0));
        }
    }
}
