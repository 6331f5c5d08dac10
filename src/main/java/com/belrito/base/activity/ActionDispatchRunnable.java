/*
 * Runs one of four UI actions, chosen by the kind code given at construction, and casts the stored
 * target to the type that action needs. Kind 0 answers a ReplyCallback with "YES". Kind 1
 * refreshes a CommonOrderFragment's orders. Kind 2 shows a warning dialog from a
 * CommonShippingFragment about a last-name error in the address. Every other kind updates the main
 * screen of a Theme3MainActivity. A target whose type does not match the kind throws
 * ClassCastException when run.
 */
package com.belrito.base.activity;

import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.activity.Theme3MainActivity;
import bridge.ReplyCallback;
import res.DrawableRes;
import res.StringRes;

public final class ActionDispatchRunnable implements Runnable {
    /**
     * Receiver of the action; the type it must have depends on kind.
     */
    public final Object target;
    public final int kind;

    public ActionDispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ReplyCallback callback = (ReplyCallback) this.target;
                callback.reply("YES");
                return;
            }
            case 1: {
                ((CommonOrderFragment) this.target).refreshOrders();
                return;
            }
            case 2: {
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;

                // The dialog is built on the fragment's host activity, and the title and button
                // labels are upper-cased. An OrdersErrorAction with kind 4 on the same fragment is
                // passed in along with them.
                new AlertDialogBuilder(commonShippingFragment
                        .getHostActivity())
                        .showIconDialog(
                                DrawableRes.warning_icon,
                                commonShippingFragment
                                        .getString(StringRes.alert_title_warning)
                                        .toUpperCase(),
                                commonShippingFragment
                                        .getString(StringRes.checkout_alert_message_adress_last_name_error),
                                commonShippingFragment
                                        .getString(StringRes.button_title_ok)
                                        .toUpperCase(),
                                new androidx.core.app.OrdersErrorAction(commonShippingFragment, 4), false);
                return;
            }
            // Any kind other than 0, 1 or 2 lands here, so an unexpected code still casts target
            // to Theme3MainActivity.
            default: {
                Theme3MainActivity theme3MainActivity = (Theme3MainActivity) this.target;
                CommonFunctions.updateMainScreen(theme3MainActivity);
                return;
            }
        }
    }
}
