package com.google.android.exoplayer2.ui;

/** Checkout and customizer actions posted after a result; what each kind does belongs to its screen. */
public final class CheckoutOrLeaveAction implements Runnable {
    public final Object target;
    public final int kind;

    public CheckoutOrLeaveAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // The cart was made again after a checkout failure: checkout goes on with it.
            ((com.belrito.base.activity.CommonBasketActivity.CheckoutProcessor) target).basketActivity.checkout();
        } else if (kind == 2) {
            // The customizer could not load its product: OK leaves the screen.
            new com.belrito.base.activity.ActionRunnable(target, 1).run();
        }
    }
}
