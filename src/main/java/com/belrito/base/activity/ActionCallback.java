package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

/**
 * Kind 1 receives the outcome of sending the customer's contact details from the profile screen;
 * the send runs in the background and the screen shows nothing for it.
 */
public final class ActionCallback implements BasketResultCallback {
    public ActionCallback(Object target, int kind) {
    }

    @Override
    public final void onResult(boolean success, Object... results) {
    }
}
