/*
 * Decides where each link tapped in the fragment's WebView is opened, and keeps the fragment's
 * navigation controls in step with the page. Links that are not http(s), and Play Store or Maps
 * links, go to an external app through an ACTION_VIEW intent. When the stored config turns routing
 * on, shop paths (product, collection, login, register, cart, blog, orders) open native screens.
 * The same routing is repeated in onPageStarted. fragment.openedUrls is shared with UrlNavigator
 * and decides whether a product or collection URL is routed or loaded in place.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.view.menu.Screens
import androidx.coordinatorlayout.widget.RequestUrl
import androidx.core.content.ContextCompat
import com.belrito.base.fragment.CommonUrlFragment
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries
import com.belrito.base.util.UrlNavigator
import io.realm.Realm
import res.AppColors

class CommonUrlWebViewClient(private val fragment: CommonUrlFragment) : WebViewClient() {
    /**
     * Returning true stops the WebView from loading the URL. Each routed branch returns true after
     * launching its screen; unmatched URLs fall through to the default handling.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        // Non-web links and store/map links are handed to an external app
        if (!URLUtil.isNetworkUrl(request.url.toString()) ||
            request.url.toString().startsWith("https://play.google.com/") ||
            request.url.toString().startsWith("https://maps.app.goo") ||
            request.url.toString().startsWith("https://goo.gl/maps") ||
            request.url.toString().startsWith("https://maps.google.com")
        ) {
            try {
                val uri = request.url
                // The implicit intent lets the system pick an app. For example, a Play Store link
                // can open the store app, and a tel: or mailto: link (not a network URL) opens its
                // handler.
                val i = Intent(Intent.ACTION_VIEW)
                i.data = uri
                fragment.startActivity(i)
            } catch (ex: Exception) {
            }
            // True is returned even when starting the activity threw and the exception was
            // swallowed. So the WebView never loads these links itself.
            return true
        }
        // Native routing happens only when the stored config enables it. Otherwise every network
        // URL not caught above is loaded by the WebView.
        if (RealmQueries.findConfig(Realm.getDefaultInstance()).isUrlRoutingEnabled()) {
            // Add-to-cart requests are cancelled and open nothing. Because this test comes before
            // the broader "/cart" branch, they never reach the basket screen here.
            if (RequestUrl.contains(request, "/cart/add")) {
                return true
            } else if (CommonFunctions.isUriOfType(request.url, "products") && !fragment.openedUrls.contains(
                    request.url.toString()
                )
            ) {
                // The last path segment is passed on as the id; for example,
                // .../products/blue-shirt gives "blue-shirt". URLs already in openedUrls skip this
                // branch and, unless a later test matches, load in the WebView.
                val productId = request.url?.lastPathSegment
                UrlNavigator.openProduct(
                    fragment.getActivity(), productId, request.url.toString(), fragment.openedUrls, fragment.webView, false
                )
                return true
            } else if (CommonFunctions.isUriOfType(request.url, "collections") && !fragment.openedUrls.contains(
                    request.url.toString()
                )
            ) {
                val collectionId = request.url?.lastPathSegment
                UrlNavigator.openCollection(
                    fragment.getActivity(),
                    collectionId,
                    request.url.toString(),
                    fragment.openedUrls,
                    fragment.webView,
                    false
                )
                return true
            } else if (RequestUrl.contains(request, "/account/login")) {
                UrlNavigator.openLogin(fragment)
                return true
            } else if (RequestUrl.contains(request, "/account/register")) {
                UrlNavigator.openRegister(fragment)
                return true
            } else if (RequestUrl.contains(request, "/cart")) {
                fragment.obtainContext()
                    .let { Screens.start(it, CommonFunctions.createScreenIntent("basket", false)) }
                return true
            } else if (RequestUrl.contains(request, "/blogs")) {
                CommonFunctions.openBlogUrl(request.url, fragment.obtainContext(), false)
                return true
            } else if (RequestUrl.contains(request, "/orders")) {
                CommonFunctions.openOrders(fragment.getActivity(), false)
                return true
            }
        }
        // The default result lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // This hides the progress view that onPageStarted made visible.
        fragment.progressView.visibility = View.GONE
    }

    override fun onPageStarted(view: WebView?, url: String, bitmap: Bitmap?) {
        // This repeats the routing using plain substring tests on the URL string. A routed URL
        // returns before super, so the buttons and progress view are left untouched. "/cart" is
        // tested before products and collections, and there is no "/cart/add" case. As a result,
        // an add-to-cart URL that reaches this method opens the basket.
        if (RealmQueries.findConfig(Realm.getDefaultInstance()).isUrlRoutingEnabled()) {
            if (url.contains("/account/login")) {
                UrlNavigator.openLogin(fragment)
                return
            } else if (url.contains("/account/register")) {
                UrlNavigator.openRegister(fragment)
                return
            } else if (url.contains("/cart")) {
                fragment.obtainContext()
                    .let { Screens.start(it, CommonFunctions.createScreenIntent("basket", false)) }
                return
            } else if (CommonFunctions.isUriOfType(Uri.parse(url), "products") && !fragment.openedUrls.contains(url)) {
                val productId = Uri.parse(url).lastPathSegment
                UrlNavigator.openProduct(
                    fragment.getActivity(),
                    productId,
                    url,
                    fragment.openedUrls,
                    fragment.webView,
                    false
                )
                return
            } else if (CommonFunctions.isUriOfType(
                    Uri.parse(url),
                    "collections"
                ) && !fragment.openedUrls.contains(url)
            ) {
                val collectionId = Uri.parse(url).lastPathSegment
                UrlNavigator.openCollection(
                    fragment.getActivity(),
                    collectionId,
                    url,
                    fragment.openedUrls,
                    fragment.webView,
                    false
                )
                return
            } else if (url.contains("/blogs")) {
                CommonFunctions.openBlogUrl(
                    Uri.parse(url),
                    fragment.obtainContext(),
                    false
                )
                return
            } else if (url.contains("/orders")) {
                // Unlike the other branches, this one does not return. The page start still runs,
                // and the buttons and progress view still update.
                CommonFunctions.openOrders(fragment.getActivity(), false)
            }
        }
        super.onPageStarted(view, url, bitmap)
        // The back and forward tints are recomputed from the WebView history on every page start:
        // color_26 when that direction is available, base_selected when it is not. getContext()!!
        // requires the fragment to be attached.
        if (fragment.webView.canGoBack()) {
            fragment.showNavigationBar()
            fragment.backButton.setColorFilter(
                ContextCompat.getColor(fragment.getContext()!!, AppColors.color_26),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            fragment.backButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.getContext()!!,
                    AppColors.base_selected
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        if (fragment.webView.canGoForward()) {
            fragment.showNavigationBar()
            fragment.forwardButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.getContext()!!,
                    AppColors.color_26
                ),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            fragment.forwardButton.setColorFilter(
                ContextCompat.getColor(
                    fragment.getContext()!!,
                    AppColors.base_selected
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        fragment.progressView.visibility = View.VISIBLE
    }
}
