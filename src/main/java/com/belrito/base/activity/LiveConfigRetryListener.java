package com.belrito.base.activity;

import actions.RetryAction;

/** Try-again button of the live config error dialog. */
public final class LiveConfigRetryListener implements Runnable {
    public final RetryAction action;

    public LiveConfigRetryListener(RetryAction action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        action.retry();
    }
}
