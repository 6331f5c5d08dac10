package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

/** End of a basket line removal: the basket is redrawn and editable again, or the error is shown. */
public final class BasketRemoveCallback implements BasketResultCallback {
    public final CommonBasketActivity activity;

    public BasketRemoveCallback(CommonBasketActivity commonBasketActivity) {
        this.activity = commonBasketActivity;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            // 8 is View.GONE.
            activity.loadingLayout.setVisibility(8);
            if (activity.adapter != null) {
                activity.adapter.editable = true;
            }
            new BasketResultRunnable(activity, success, results).run();
        });
    }
}
