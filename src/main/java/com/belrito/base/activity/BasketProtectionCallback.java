/*
 * Passes a basket service result, with its success flag and data unchanged, to
 * BasketProtectionRunnable on the basket activity's UI thread, where views can be changed.
 */
package com.belrito.base.activity;

public final class BasketProtectionCallback implements com.belrito.base.service.BasketResultCallback {
    public final CommonBasketActivity activity;

    public BasketProtectionCallback(CommonBasketActivity activity) { this.activity = activity; }

    @Override
    public final void onResult(boolean success, Object[] data) {
        CommonBasketActivity activity = this.activity;
        activity.runOnUiThread(new BasketProtectionRunnable(activity, success, data));
    }
}
