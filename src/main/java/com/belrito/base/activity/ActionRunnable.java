/*
 * Runs one of five deferred UI actions chosen by kind when it is posted to a thread or looper. The
 * target must be the type that kind expects, or the cast in run throws ClassCastException. Kind 0
 * finishes a dialog callback's activity, 1 goes back from the product customizer, 2 sends the chat
 * input, and 3 reports an empty product load. Any other value refreshes the tab bar activity.
 */
package com.belrito.base.activity;

import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.ProductListCallback;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;

import handlers.AuthenticateCallback;

import java.util.Objects;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            DialogResultCallback dialogResultCallback = (DialogResultCallback) this.target;
            dialogResultCallback.activity.finish();
        } else if (i == 1) {
            ((CustomizeProductDetailActivity) this.target).onBackPressed();
        } else if (i == 2) {
            AuthenticateCallback authenticateCallback = (AuthenticateCallback) this.target;
            MessageScreenActivity messageScreenActivity = authenticateCallback.activity;
            // Sends the text that is in the input field when run executes, not when the runnable
            // was built, to the activity's current conversation with its current message type.
            messageScreenActivity.sendMessage(messageScreenActivity.conversationId, messageScreenActivity.messageEditText.getText().toString(), authenticateCallback.activity.messageType);
        } else if (i == 3) {
            ((ProductListCallback) this.target).onProductsLoaded(null, null, null, null, null, 0);
        } else {
            Theme3MainTabbarActivity theme3MainTabbarActivity = (Theme3MainTabbarActivity) this.target;
            Objects.requireNonNull(theme3MainTabbarActivity);
            CommonFunctions.refreshActivity(theme3MainTabbarActivity);
        }
    }
}
