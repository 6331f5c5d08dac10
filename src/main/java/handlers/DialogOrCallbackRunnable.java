/*
 * Runs one of two deferred actions chosen by kind. Kind 0 opens the action dialog on the message
 * screen, with DialogActionRunnable kind 2 as its action. Any other kind passes target, as a
 * Function0, to the checkout event processor's a method.
 */
package handlers;

import com.belrito.base.activity.DialogActionRunnable;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.util.AlertDialogBuilder;
import com.shopify.checkoutsheetkit.CheckoutWebViewEventProcessor;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class DialogOrCallbackRunnable implements Runnable {
    /**
     * Picks the action. Only 0 is special-cased.
     */
    public final int kind;
    /**
     * For kind 0, a MessageScreenActivity. For other kinds, a Function0.
     */
    public final Object target;

    public DialogOrCallbackRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageScreenActivity messageScreenActivity = (MessageScreenActivity) this.target;
                Objects.requireNonNull(messageScreenActivity);
                new AlertDialogBuilder(messageScreenActivity).showActionDialog(new DialogActionRunnable(messageScreenActivity, 2), true, null);
                return;
            default:
                CheckoutWebViewEventProcessor.a((Function0) this.target);
                return;
        }
    }
}
