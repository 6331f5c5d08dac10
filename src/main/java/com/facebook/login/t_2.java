package com.facebook.login;

/** Shows an address request's errors on the shipping form. */
public final class t_2 implements Runnable {
    public final Object target;
    public final Object[] results;
    public final int kind;

    public t_2(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((com.belrito.base.fragment.CommonShippingFragment) target).showRequestError(results);
        }
    }
}
