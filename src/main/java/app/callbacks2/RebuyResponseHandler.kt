package app.callbacks2

import android.util.Log
import com.android.volley.Response
import com.belrito.base.service.BasketResultCallback
import com.belrito.base.service.PreferenceService
import com.belrito.base.service.ReportService
import graph.ProductRequest
import holders.ValueHolder
import org.json.JSONArray
import org.json.JSONObject

/**
 * The two captured values have no fixed type. execute() reads them as a ShopService and a
 * ShopRequest. onResponse() reads them as a BasketResultCallback and the request URL's
 * Ref.ObjectRef<String>. Each path only works on an instance built for it.
 */
class RebuyResponseHandler(val capturedFirst: Any, val capturedSecond: Any) : sync.Guard.Task, Response.Listener<JSONObject> {

    override fun execute(): Any? {
        val service = capturedFirst as ShopService
        val request = capturedSecond as requests.ShopRequest
        return service.store.getRecommendations(request)
    }

    override fun onResponse(response: JSONObject) {
        val onCallBack = capturedFirst as BasketResultCallback
        @Suppress("UNCHECKED_CAST")
        val url = capturedSecond as kotlin.jvm.internal.Ref.ObjectRef<String>
        val jsonObject = response
        try {
            Log.i("jsonobject", jsonObject.toString())
            // Every entry in "data" must carry "admin_graphql_api_id". A missing key, or a missing
            // "data" array, throws inside the try, so the whole response is reported and the
            // callback gets false.
            val data: JSONArray = jsonObject.getJSONArray("data")
            val productIdList = ValueHolder<java.util.ArrayList<ProductRequest>>()
            productIdList.value = java.util.ArrayList()
            val length = data.length()
            for (i in 0 until length){
                val productRequest = ProductRequest(data.getJSONObject(i).getString("admin_graphql_api_id"))
                productIdList.value!!.add(productRequest)
            }
            // The same holder goes to the lookup callback, which walks these ids again after the
            // fetch.
            PreferenceService.fetchProducts(ProductLookupCallback(productIdList, onCallBack), productIdList.value as java.util.ArrayList<ProductRequest>)
        } catch (e: Exception) {
            ReportService.report(url.element, e, "Rebuy", "https://rebuyengine.com", null)
            onCallBack.onResult(false)
        }
    }
}
