/*
 * Relays a basket-service result, a success flag and a data array, to a runnable posted on the UI
 * thread. An order note result goes to OrderNoteResultRunnable with the activity. A search result
 * goes to PredictiveSearchRunnable. A loyalty result goes to FlagActionRunnable with flag 2.
 */
package com.belrito.base.activity

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.BasketResultCallback

/**
 * mode selects the class target must be. 0 is CommonOrderNoteActivity, 1 is
 * SearchQueryListener, and any other value is CommonLoyaltyFragment. Every result is posted to
 * the UI thread.
 */
class ResultCallback(target: Any, mode: Int) : BasketResultCallback {
    private val mode: Int
    private val target: Any?

    init {
        this.mode = mode
        this.target = target
    }

    override fun onResult(success: Boolean, data: Array<Any>) {
        when (mode) {
            0 -> {
                val orderNoteActivity = target as CommonOrderNoteActivity
                orderNoteActivity.runOnUiThread(
                    OrderNoteResultRunnable(
                        orderNoteActivity,
                        success,
                        data
                    )
                )
            }

            // The listener's activity supplies the UI thread; data is passed on as received.
            1 -> (target as SearchQueryListener).activity.runOnUiThread(
                PredictiveSearchRunnable(
                    success,
                    data
                )
            )

            else -> {
                val commonLoyaltyFragment = target as CommonLoyaltyFragment
                // A loyalty fragment with no attached activity has nothing to post on, so its
                // result is dropped.
                if (commonLoyaltyFragment.activity != null) {
                    commonLoyaltyFragment.activity!!.runOnUiThread(
                        FlagActionRunnable(success, commonLoyaltyFragment, 2)
                    )
                }
            }
        }
    }
}
