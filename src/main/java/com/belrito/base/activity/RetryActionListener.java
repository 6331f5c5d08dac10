package com.belrito.base.activity;

/** Try-again button of the preview screen's no-connection dialog that also offers the shop website. */
public final class RetryActionListener implements Runnable {
    public final j3.u_2 callback;
    public final int kind;

    public RetryActionListener(j3.u_2 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.retry();
    }
}
