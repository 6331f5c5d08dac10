/*
 * With kind 3, hides the checkout activity's loading view, which it reaches through the target
 * shipping fragment; any other kind does nothing.
 */
package com.appsflyer.internal;

/** The shipping form's step run on every shipping-countries response. */
public final class CountriesLoadedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CountriesLoadedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The fragment must be attached to a CommonCheckoutActivity, or a cast fails.
        if (kind == 3) {
            ((com.belrito.base.activity.CommonCheckoutActivity) ((com.belrito.base.fragment.CommonShippingFragment) target).getActivity())
                    .loadingView.setVisibility(android.view.View.GONE);
        }
    }
}
