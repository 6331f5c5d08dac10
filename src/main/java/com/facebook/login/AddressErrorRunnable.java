/*
 * Runnable that, for kind 1, passes the request results to the shipping fragment's error display;
 * other kinds do nothing.
 */
package com.facebook.login;

/** Shows an address request's errors on the shipping form. */
public final class AddressErrorRunnable implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public AddressErrorRunnable(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        // target must be a CommonShippingFragment when kind is 1, or the cast throws.
        if (kind == 1) {
            ((com.belrito.base.fragment.CommonShippingFragment) target).showRequestError(results);
        }
    }
}
