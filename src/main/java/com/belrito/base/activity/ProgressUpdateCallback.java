/*
 * Moves a service result onto the UI thread as a ProgressUpdateRunnable, keeping the success flag
 * and dropping the data. Mode 0 needs a CommonBasketActivity and passes 0 on to the runnable. Any
 * other mode needs a CustomizeProductDetailActivity and passes 1.
 */
package com.belrito.base.activity;

public final class ProgressUpdateCallback implements com.belrito.base.service.BasketResultCallback {
    public final int mode;
    public final Object target;

    public ProgressUpdateCallback(BelritoBaseActivity activity, int mode) {
        this.mode = mode;
        this.target = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] data) {
        switch (mode) {
            case 0: {
                CommonBasketActivity activity = (CommonBasketActivity) target;
                activity.runOnUiThread(new ProgressUpdateRunnable(activity, success, 0));
                return;
            }
            default: {
                CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) target;
                activity.runOnUiThread(new ProgressUpdateRunnable(activity, success, 1));
                return;
            }
        }
    }
}
