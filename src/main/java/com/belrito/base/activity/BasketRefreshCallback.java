/*
 * Ignores both the success flag and the payload of a basket result and posts a
 * BasketRefreshRunnable to the activity's UI thread.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

public final class BasketRefreshCallback implements BasketResultCallback {
    public final CommonBasketActivity activity;

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        activity.runOnUiThread(new CommonBasketActivity.BasketRefreshRunnable(activity));
    }

    public BasketRefreshCallback(CommonBasketActivity activity) {
        this.activity = activity;
    }
}
