/*
 * Handles basket-service results by type. Type 0 runs TolstoyContentUpdater on the fragment's UI
 * thread. Type 1 removes the "basketItems" preference. Any other type posts ContextTask for a
 * Context to the main looper. status and responseObjects reach only the type 0 path.
 */
package app.callbacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.belrito.base.fragment.TolstoyFragment
import com.belrito.base.service.BasketResultCallback
import com.belrito.base.service.PreferenceService
import tasks.ContextTask

class TolstoyResponseCallback(
    private val target: Any,
    private val type: Int
) : BasketResultCallback {
    override fun onResult(status: Boolean, responseObjects: Array<Any>) {
        when (type) {
            // Dropped if the fragment is no longer attached when the result arrives.
            0 -> {
                val fragment = target as TolstoyFragment
                fragment.activity?.runOnUiThread(
                    TolstoyContentUpdater(
                        fragment,
                        status,
                        responseObjects
                    )
                )
            }
            1 -> {
                val preferenceService = target as PreferenceService
                // commit() writes synchronously on the calling thread. The key is removed whatever
                // status says.
                preferenceService.preferences
                    .edit()
                    .remove("basketItems")
                    .commit()
            }
            else -> {
                val context = target as Context
                Handler(Looper.getMainLooper()).post(
                    ContextTask(
                        context,
                        3
                    )
                )
            }
        }
    }
}
