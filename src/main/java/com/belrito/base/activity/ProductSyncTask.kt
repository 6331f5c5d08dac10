/*
 * Refreshes one product from the backend by a variant id. The id is taken from handle when given,
 * else from productRef. When neither yields one, the stored product's first variant id is used. A
 * product not yet in Realm is fetched whole with an error callback instead.
 */
package com.belrito.base.activity

import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries
import com.belrito.base.util.ProductErrorCallback
import com.belrito.base.service.PreferenceService
import com.belrito.base.service.CollectionService
import com.belrito.base.service.ProductCallbackNoop
import io.realm.Realm
import query.ProductRequest
import java.util.ArrayList

class ProductSyncTask(private val productRef: String, private val handle: String?) : Runnable {

    public override fun run() {
        var productRef = productRef
        var handle = handle
        // Both inputs are normalised through CommonFunctions; the fields stay unchanged and only
        // local copies are reassigned.
        productRef = CommonFunctions.getProductId(productRef)
        if (handle != null) {
            handle = CommonFunctions.getVariantId(handle)
        } else {
            handle = CommonFunctions.getVariantId(productRef)
        }
        // A null variant id means neither input carried one, so the product is resolved through
        // Realm.
        if (handle == null) {
            val realm = Realm.getDefaultInstance()
            val productModel = RealmQueries.findProductById(realm, productRef)
            val productId: String
            if (productModel == null) {
                PreferenceService.fetchProduct(
                    ProductRequest(productRef),
                    ProductErrorCallback(productRef)
                )
            } else {
                // The stored product needs at least one variant; its id is sent as a one-item
                // list.
                productId = productModel.getVariants()[0]!!.id
                val list = ArrayList<String>()
                list.add(productId)

                CollectionService.fetchProductsByIds(list, null, ProductCallbackNoop.INSTANCE)
            }
            realm.close()
        } else {
            val list = ArrayList<String>()
            list.add(handle)

            CollectionService.fetchProductsByIds(list, null, ProductCallbackNoop.INSTANCE)
        }

    }

}
