/*
 * Decides which link taps in a DetailTabDescriptionActivity's WebView the app handles instead of
 * loading them in place. When the app settings enable link interception, the URL is matched in a
 * fixed order against basket-add, product, collection, blog, account, basket and order patterns. A
 * match routes the tap to a screen or a fetch, and any other URL goes to an external VIEW intent.
 * With interception off, initialUrl decides between that external intent and normal WebView
 * loading.
 */
package com.belrito.base.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries
import com.belrito.base.service.PreferenceService
import com.belrito.base.service.CollectionService
import io.realm.Realm
import lookup.ProductLookupCallback

class DetailTabWebViewClient(private val activity: DetailTabDescriptionActivity, private val initialUrl: String?) :
    WebViewClient() {

    // Listen to what the user clicks
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The setting is read inside use, so the Realm opened for it closes at once; the setting
        // must be non-null here.
        if (Realm.getDefaultInstance().use { RealmQueries.getAppSettings(it).getInterceptLinks()!! }) {
            // check if it is adding something to the basket
            if (request!!.url.toString().contains("/cart/add")) {
                // The /cart/add test comes before the later /cart branch, so add-to-basket links
                // are consumed with nothing loaded instead of opening the basket.
                return true
            } else if (
                CommonFunctions.hasPathSegment(
                    request.url,
                    "products"
                )
            ) {
                // The handle is the last path segment, so /products/red-shirt gives red-shirt; an
                // empty or null handle still returns true and the tap does nothing.
                val _handle = request.url.lastPathSegment
                return if (TextUtils.isEmpty(_handle)) {
                    true
                } else {
                    val realm = Realm.getDefaultInstance()
                    val product = RealmQueries.findProductByHandle(realm, _handle)
                    // A product missing from Realm is fetched by handle while the progress layout
                    // shows, and ProductLookupCallback takes the result; a stored product opens
                    // directly.
                    if (product == null) {
                        activity.getProgressLayout().visibility = View.VISIBLE
                        PreferenceService.fetchProductByHandle(
                            _handle,
                            ProductLookupCallback(activity, _handle)
                        )
                    } else {
                        activity.openProduct(product)
                    }
                    realm.close()
                    true
                }
            } else if (
                CommonFunctions.hasPathSegment(
                    request.url,
                    "collections"
                )
            ) {
                val _handle = request.url.lastPathSegment
                return if (TextUtils.isEmpty(_handle)) {
                    true
                } else {
                    val realm = Realm.getDefaultInstance()
                    val collection = RealmQueries.findCollectionByHandle(realm, _handle)
                    // As with products, an absent collection is fetched by handle behind the
                    // progress layout; a stored one opens CommonCategoryActivity with its
                    // categoryID in the categoryId extra.
                    if (collection == null) {
                        activity.getProgressLayout().visibility = View.VISIBLE
                        CollectionService.fetchCollectionByHandle(
                            _handle,
                            CollectionLookupCallback(activity, _handle)
                        )
                    } else {
                        val categoryId = collection.categoryID
                        val categoryIntent = Intent(activity, CommonCategoryActivity::class.java)
                        categoryIntent.putExtra("categoryId", categoryId)
                        activity.startActivity(categoryIntent)
                    }
                    realm.close()
                    true
                }
            } else if (request.url.toString().contains("/blogs")) {

                CommonFunctions.openBlogUrl(
                    request.url,
                    activity,
                    false
                )
                return true
            } else if (request.url.toString().contains("/account/login")) {
                val logInIntent = Intent(
                    activity.getmContext(),
                    CommonLoginActivity::class.java
                )
                // Login and register both tag the intent with from=loyalty and use the distinct
                // request codes 600 and 500, so their results can be told apart.
                logInIntent.putExtra("from", "loyalty")
                activity.startActivityForResult(logInIntent, 600)
                return true
            } else if (request.url.toString().contains("/account/register")) {
                val registerIntent = Intent(
                    activity.getmContext(),
                    CommonSignUpActivity::class.java
                )
                registerIntent.putExtra("from", "loyalty")
                activity.startActivityForResult(registerIntent, 500)
                return true
            } else if (request.url.toString().contains("/cart")) {
                // Reached only after every earlier test failed, so a remaining URL containing
                // /cart opens the basket page.
                val context = activity.getmContext()
                context.startActivity(CommonFunctions.createPageIntent("basket", false))
                return true
            } else if (request.url.toString().contains("/orders")) {
                CommonFunctions.openOrders(activity, false)
                return true
            } else {
                // Every unmatched URL is handed to another app through ACTION_VIEW; a failure to
                // start it, such as no app handling the URL, is ignored and the tap is still
                // consumed.
                val i = Intent("android.intent.action.VIEW")
                i.data = request.url
                try {
                    activity.startActivity(i)
                } catch (e: Exception) {
                }
                return true
            }
        }

        // With interception off, any initialUrl other than the literal "url", null included, sends
        // the link out; only "url" returns false so the WebView loads the link itself.
        if (initialUrl != "url") {
            val i = Intent("android.intent.action.VIEW")
            i.data = request!!.url
            try {
                activity.startActivity(i)
            } catch (e: Exception) {
            }
            return true
        }
        return false
    }
}
