/*
 * Forwards a basket-service result to the main thread, choosing the work by the type given at
 * construction. Type 0 posts a NotificationUpdater through a main-looper Handler. Type 1 runs
 * LoyaltyFragmentTask on the fragment's activity. Any other type runs ActionDispatchRunnable on
 * Theme3MainActivity. target must have the class its type expects, or the cast throws.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import com.belrito.base.activity.ActionDispatchRunnable
import com.belrito.base.activity.LoyaltyFragmentTask
import com.belrito.base.fragment.CommonNotificationFragment
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment
import com.belrito.base.service.BasketResultCallback
import com.belrito.theme3.activity.Theme3MainActivity

class ResponseCallback(private val target: Any, private val type: Int) :
    BasketResultCallback {
    override fun onResult(status: Boolean, responseObjects: Array<Any>) {
        when (type) {
            0 -> Handler(Looper.getMainLooper()).post(
                NotificationUpdater(
                    status,
                    target as CommonNotificationFragment,
                    responseObjects
                )
            )

            1 -> {
                val loyaltyFragment = target as CommonLoyaltyFragment
                // If the fragment has no activity, the task is dropped. This branch and the next
                // ignore status and responseObjects.
                loyaltyFragment.activity
                    ?.runOnUiThread(LoyaltyFragmentTask(loyaltyFragment, 1))

            }

            else -> (target as Theme3MainActivity).runOnUiThread(
                ActionDispatchRunnable(
                    target, 3
                )
            )
        }
    }
}
