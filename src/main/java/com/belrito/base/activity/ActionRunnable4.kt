package com.belrito.base.activity

import adapters.ListenerAdapter
import androidx.constraintlayout.helper.widget.RetryOrNoOrdersAction
import com.belrito.base.fragment.CommonShippingFragment
import com.belrito.base.util.AlertDialogBuilder
import java.util.Locale
import res.StringRes

/**
 * Runnable that performs one of several small actions on [target], chosen by [kind].
 *
 * Kinds:
 *   0 = refreshes the basket screen
 *   1 = notifies the adapter that its data changed
 *   2 = shows the "please fill" alert on the shipping screen
 *   else = runs [target] as a Runnable if it is not null
 */
class ActionRunnable4(val target: Any?, val kind: Int) : Runnable {
    /**
     * The target's type must match kind; a mismatched target throws ClassCastException when run.
     */
    override fun run() {
        when (kind) {
            0 -> (target as CommonBasketActivity).let {
                it.refreshBasket()
                it.refreshViews()
            }
            // Only notifies the adapter. Any change to its data must already be applied before
            // this runs.
            1 -> (target as ListenerAdapter).notifyDataSetChanged()
            2 -> (target as CommonShippingFragment).let {
                AlertDialogBuilder(it.getAppContext()).showMessage(
                    it.getResources().getString(StringRes.application_alert_message_please_fill),
                    it.getString(StringRes.button_title_ok).uppercase(Locale.getDefault()), RetryOrNoOrdersAction(it, 3), false
                )
            }
            else -> (target as Runnable?)?.run()
        }
    }
}
