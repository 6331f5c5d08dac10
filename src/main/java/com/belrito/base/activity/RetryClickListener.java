package com.belrito.base.activity;

/** Try-again button of the preview screen's no-connection dialog. */
public final class RetryClickListener implements Runnable {
    public final j3.PreviewRetry callback;

    public RetryClickListener(j3.PreviewRetry callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.retry();
    }
}
