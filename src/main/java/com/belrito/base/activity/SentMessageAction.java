package com.belrito.base.activity;

import com.belrito.base.activity.chat.MessageScreenActivity;

/** Kind 1 is the OK button of the "message sent" notice: the message screen closes. */
public final class SentMessageAction implements Runnable {
    public final Object target;

    public SentMessageAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((MessageScreenActivity) target).finish();
    }
}
