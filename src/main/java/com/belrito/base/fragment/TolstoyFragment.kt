/*
 * Shows a product feed in a JavaScript-enabled web view and turns product-card taps on the page
 * into the product detail screen. When the "tolstoy" integration config has an androidFeedUrl, the
 * feed is fetched and handed to TolstoyResponseCallback; otherwise the progress view is hidden and
 * locally built page HTML is loaded. Taps arrive through TolstoyJsBridge. It opens the detail
 * screen directly for a product already stored in Realm; otherwise it requests the product first,
 * and ProductLookupCallback receives the result.
 */
package com.belrito.base.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.e_2
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.constraintlayout.core.state.n_2
import callbacks.ProductLookupCallback
import com.belrito.base.model.Integration
import com.belrito.base.service.PreferenceService
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries
import com.belrito.base.view.ObservableWebView
import app.callbacks.TolstoyResponseCallback
import io.realm.Realm
import requests.ProductRequest
import res.ResourceIds
import res.ResourceLayouts

/**
 * Fragment that shows the Tolstoy feed in a web view.
 */
class TolstoyFragment : BaseFragment() {
    lateinit var webView: ObservableWebView
    lateinit var progressLy: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(ResourceLayouts.fragment_tolstoy, container, false)
        webView = view.findViewById(ResourceIds.webView)
        progressLy = view.findViewById(ResourceIds.progressLy)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The page script reaches the bridge as the global object "Android"; only its
        // @JavascriptInterface methods can be called from the page.
        webView.addJavascriptInterface(TolstoyJsBridge(getAppContext()), "Android")
        CommonFunctions.configureWebView(webView)

        if (!TextUtils.isEmpty(Integration.getConfig("tolstoy", "androidFeedUrl"))) {
            CommonFunctions.fetchFeed(
                Integration.getConfig("tolstoy", "androidFeedUrl"),
                TolstoyResponseCallback(this, 0),
            )
        } else {
            // No feed URL configured: load the page HTML directly
            progressLy.visibility = View.GONE
            val htmlData = CommonFunctions.buildPageHtml(getAppContext(), null)
            // Relative references in the HTML resolve against this base URL; no history URL is
            // set.
            webView.loadDataWithBaseURL(n_2.a(e_2.b("https://")), htmlData, "text/html; charset=utf-8", "UTF-8", null)
        }

        return view
    }

    inner class TolstoyJsBridge(mContext: Context) {
        @JavascriptInterface
        fun productCardClick(productId: String?, productVariantId: String?) {
            // The id from the page is decoded before any lookup, so both the Realm query and the
            // request use the decoded form.
            val decodedId = CommonFunctions.decodeProductId(productId)
            // use closes the Realm instance after the query; afterwards only whether a product was
            // found is used.
            val localProduct = Realm.getDefaultInstance().use { RealmQueries.getProductById(it, decodedId) }
            if (localProduct != null) {
                openProductDetail(decodedId!!)
            } else {
                // Not stored locally: request the product before opening it
                val productRequest = ProductRequest(decodedId)
                PreferenceService.request(
                    productRequest,
                    ProductLookupCallback(this@TolstoyFragment, decodedId),
                )
            }
        }
    }

    fun openProductDetail(productId: String) {
        // The detail screen gets the id both on its own and as a one-element list.
        val productIds = arrayOf(productId)
        val productDetailClass = CommonFunctions.getActivityClass("productDetail", true)
        val intent = Intent(getAppContext(), productDetailClass)
        intent.putExtra("productId", productId)
        intent.putExtra("productIdList", productIds)
        startActivity(intent)
    }

    companion object {
        const val initialValue = 0
    }

}
