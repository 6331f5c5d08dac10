/*
 * Two captured values are cast to different types depending on which interface method runs, so an
 * instance works only for the path it was built for. RebuyResponseHandler builds one with a list
 * of product requests and a BasketResultCallback, which is the onComplete path. onResult posts an
 * UpdateRunnable for a CommonPageFragment; execute asks a ShopService's store for products; invoke
 * passes captured analytics values to the listener it receives.
 */
package app.callbacks2

import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.b0_2
import com.belrito.base.fragment.CommonPageFragment
import com.belrito.base.model.Product
import com.belrito.base.service.BasketResultCallback
import com.belrito.base.service.ResultCallback
import com.belrito.base.util.CompletionCallback
import com.belrito.base.util.RealmQueries
import graph.ProductRequest
import holders.ValueHolder
import io.realm.Realm
import io.realm.RealmList

class ProductLookupCallback(
    val capturedFirst: Any,
    val capturedSecond: Any
) : sync.Guard.Task, CompletionCallback, events.ListenerGroup.Listener, ResultCallback {

    override fun onResult(success: Boolean, results: Array<Any?>?) {
        val fragment = capturedFirst as CommonPageFragment
        val value = capturedSecond as String
        val flag = CommonPageFragment.pageFlag
        // Dropped once the fragment has been detached.
        fragment.activity?.runOnUiThread(runnables.UpdateRunnable(fragment, value))
    }

    override fun onComplete(success: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val productIdList = capturedFirst as ValueHolder<java.util.ArrayList<ProductRequest>>
        val iCallBackWithData = capturedSecond as BasketResultCallback
        if (success) {
            val products = RealmList<Product>()
            // Each request id is looked up in the default Realm, and ids with no stored product
            // are skipped. The list handed on can therefore be shorter than the request list, or
            // empty.
            for (productId in productIdList.value!!) {
                val product = RealmQueries.findProduct(Realm.getDefaultInstance(), productId.id)
                if (product != null) {
                    products.add(product)
                }
            }
            iCallBackWithData.onResult(true, products)
        } else {
            // On failure the callback receives only the false flag, with no product list.
            iCallBackWithData.onResult(false)
        }
    }

    override fun execute(): Any? {
        val service = capturedFirst as ShopService
        val request = capturedSecond as requests.ShopRequest
        return service.store.getProducts(request)
    }

    override fun invoke(item: Any) {
        val eventTime = capturedFirst as AnalyticsListener.EventTime
        val eventData = capturedSecond as b0_2
        (item as AnalyticsListener).v(eventTime, eventData)
    }
}
