package com.belrito.base.activity;

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;

/** Kind 1 reloads the loyalty page once the provider's init request has answered. */
public final class LoyaltyFragmentTask implements Runnable {
    public final CommonLoyaltyFragment fragment;

    public LoyaltyFragmentTask(CommonLoyaltyFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadContent();
    }
}
