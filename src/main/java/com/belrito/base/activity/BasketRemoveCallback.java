package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

/** End of a basket line removal: the basket is editable again and BasketOrAddressRunnable finishes the update. */
public final class BasketRemoveCallback implements BasketResultCallback {
    public final CommonBasketActivity activity;

    public BasketRemoveCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            if (activity.adapter != null) {
                activity.adapter.editable = true;
            }
            new BasketOrAddressRunnable(activity, success, results, 0).run();
        });
    }
}
