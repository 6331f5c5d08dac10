package com.belrito.base.activity;

/** Try-again button of the preview screen's no-connection dialog that also offers the shop website. */
public final class RetryActionListener implements Runnable {
    public final j3.PreviewRetry callback;

    public RetryActionListener(j3.PreviewRetry callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.retry();
    }
}
