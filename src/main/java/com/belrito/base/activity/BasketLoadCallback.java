package com.belrito.base.activity;

import android.view.View;

import com.belrito.base.service.BasketResultCallback;

/**
 * Basket reload after a discount code was entered: the loading view goes, then the basket is
 * redrawn, or the server's message (e.g. an invalid code) is shown.
 */
public final class BasketLoadCallback implements BasketResultCallback {
    public final CommonBasketActivity activity;

    public BasketLoadCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            activity.loadingView.setVisibility(View.GONE);
            new BasketResultRunnable(activity, success, results).run();
        });
    }
}
