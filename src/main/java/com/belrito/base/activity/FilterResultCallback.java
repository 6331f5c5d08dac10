/*
 * Forwards a filter service result, both the flag and the object array, together with a
 * BooleanCallback, to a FilterUiRunnable on the activity's UI thread; nothing is processed on the
 * calling thread.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.util.BooleanCallback;

public final class FilterResultCallback implements BasketResultCallback {
    public final CommonFiltersActivity activity;
    public final BooleanCallback callback;

    @Override
    public final void onResult(boolean z, Object[] objArr) {
        activity.runOnUiThread(new FilterUiRunnable(activity, z, objArr, callback));
    }

    public FilterResultCallback(CommonFiltersActivity activity, BooleanCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
