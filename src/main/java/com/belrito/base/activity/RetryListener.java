package com.belrito.base.activity;

import actions.RetryAction;

/** Try-again button of the no-connection dialog that also offers the shop website. */
public final class RetryListener implements Runnable {
    public final RetryAction action;

    public RetryListener(RetryAction action, int kind) {
        this.action = action;
    }

    @Override
    public void run() {
        action.retry();
    }
}
