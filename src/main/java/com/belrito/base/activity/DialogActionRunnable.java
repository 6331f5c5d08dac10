package com.belrito.base.activity;

import com.belrito.base.activity.chat.MessageScreenActivity;

/** Kind 2 is the message screen's action dialog button: it sends the typed message again. */
public final class DialogActionRunnable implements Runnable {
    public final Object target;

    public DialogActionRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((MessageScreenActivity) target).submitMessage();
    }
}
