/*
 * Routes a basket result to the UI thread for one of three targets picked by kind. Kind 0
 * refreshes the basket screen, kind 1 updates progress on the product customizer, and any other
 * value notifies a preference listener. The argument array is never read, and only kind 1 passes
 * the success flag on.
 */
package com.belrito.base.activity;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.service.PreferenceService;

import java.util.Objects;

public final class BasketCallback implements BasketResultCallback {
    public final int kind;
    public final Object target;

    public BasketCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        int i = this.kind;
        if (i == 0) {
            CommonBasketActivity commonBasketActivity = (CommonBasketActivity) this.target;
            Objects.requireNonNull(commonBasketActivity);
            commonBasketActivity.runOnUiThread(new BasketUiRunnable(commonBasketActivity, 0));
        } else if (i == 1) {
            CustomizeProductDetailActivity customizeProductDetailActivity = (CustomizeProductDetailActivity) this.target;
            Objects.requireNonNull(customizeProductDetailActivity);
            customizeProductDetailActivity.runOnUiThread(new ProgressUpdateRunnable(customizeProductDetailActivity, z, 1));
        } else {
            PreferenceService.Listener listener = (PreferenceService.Listener) this.target;
            Objects.requireNonNull(listener);
            // A listener is not an activity, so a Handler on the main looper stands in for
            // runOnUiThread.
            new Handler(Looper.getMainLooper()).post(new PreferenceService.Listener.Poster(listener));
        }
    }
}
