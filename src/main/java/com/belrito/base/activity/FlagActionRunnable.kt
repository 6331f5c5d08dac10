package com.belrito.base.activity

import android.app.Activity
import android.view.View
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.BasketResultCallback

/**
 * Runnable that acts on [target] according to [kind], depending on [flag].
 *
 * Kinds:
 *   0 = refreshes the basket screen when flag is set
 *   1 = hides the sign-up progress and, when flag is set, finishes with RESULT_OK
 *   2 = reloads the loyalty content when flag is set
 *   else = passes flag on to the basket result callback
 */
class FlagActionRunnable(val flag: Boolean, val target: Any, val kind: Int) :
    Runnable {
    /**
     * Lets an activity be passed first. It delegates with the activity as target, so kind must
     * name an activity type.
     */
    constructor(activity: BelritoBaseActivity, flag: Boolean, kind: Int) : this(flag, activity as Any, kind)

    override fun run() {
        when (kind) {
            0 -> (target as CommonBasketActivity).let {
                // When flag is false, this kind does nothing.
                if (flag) {
                    it.refreshBasket()
                    it.refreshViews()
                }
            }
            1 -> (target as CommonSignUpActivity).let {
                // The progress is hidden whatever the flag. Only a true flag sets RESULT_OK and
                // closes the screen.
                it.progressLayout.visibility = View.GONE
                if (flag) {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
            2 -> (target as CommonLoyaltyFragment).let {
                if (flag) {
                    it.loadContent()
                }
            }
            else -> (target as BasketResultCallback).let {
                // This always reports, with onResult called with the flag's value.
                if (flag) {
                    it.onResult(true)
                } else {
                    it.onResult(false)
                }
            }
        }
    }
}
