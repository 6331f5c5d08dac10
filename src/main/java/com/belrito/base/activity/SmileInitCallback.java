package com.belrito.base.activity;

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.service.BasketResultCallback;

/** Kind 1: the Smile.io customer token is stored, so the loyalty page reloads with it. */
public final class SmileInitCallback implements BasketResultCallback {
    public final CommonLoyaltyFragment fragment;

    public SmileInitCallback(CommonLoyaltyFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        // A detached fragment has no activity to post to, so the result is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new FlagActionRunnable(success, fragment, 2));
        }
    }
}
