/*
 * Shows a loading dialog while pages load in a SizeGuideActivity's ObservableWebView and, when app
 * settings enable link interception, sends account, basket, product, collection, blog and order
 * URLs to app screens. The patterns are checked in both onPageStarted and
 * shouldOverrideUrlLoading, with different order and effects. Product and collection URLs are
 * intercepted only while absent from the activity's visitedUrls, which UrlNavigator receives with
 * the web view.
 */
package com.belrito.base.activity

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belrito.base.util.CommonFunctions
import com.belrito.base.util.RealmQueries
import com.belrito.base.util.UrlNavigator
import com.belrito.base.view.ObservableWebView
import io.realm.Realm

open class SizeGuideWebViewClient(
    val activity: SizeGuideActivity,
    val dialog: AlertDialog, val webView: ObservableWebView
) : WebViewClient() {

    /**
     * Closes, once each page finishes, the dialog that onPageStarted showed.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // close the dialog
        dialog.dismiss()
        super.onPageFinished(view, url);
    }

    /**
     * The dialog is shown before any interception, so it stays visible when a branch below returns
     * early; only onPageFinished dismisses it.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // show the dialog
        dialog.show()

        // Realm is opened only to read the intercept setting and is closed by use; url must be
        // non-null once interception is on.
        if (Realm.getDefaultInstance().use { RealmQueries.getAppSettings(it).getInterceptLinks()!! }) {
            when {
                // Unlike in shouldOverrideUrlLoading, login and register here also finish the
                // activity, and there is no /cart/add test, so an add URL reaching this point
                // matches /cart and opens the basket.
                url!!.contains("/account/login") -> {
                    UrlNavigator.openLogin(activity)
                    activity.finish()
                    return
                }
                url.contains("/account/register") -> {
                    UrlNavigator.openRegister(activity)
                    activity.finish()
                    return
                }
                url.contains("/cart") -> {
                    val context = activity.getmContext()
                    context.startActivity(CommonFunctions.createPageIntent("basket", false))
                    return
                }
                // A product or collection URL already in visitedUrls skips interception, falls to
                // the later checks and, if none match, loads in the web view.
                CommonFunctions.hasPathSegment(
                    Uri.parse(url), "products"
                ) && !activity.visitedUrls.contains(url) -> {
                    val _handle = Uri.parse(url).lastPathSegment
                    UrlNavigator.openProduct(
                        activity, _handle,
                        url, activity.visitedUrls, webView, false
                    )
                    return
                }
                CommonFunctions.hasPathSegment(
                    Uri.parse(url),
                    "collections"
                ) && !activity.visitedUrls.contains(url) -> {
                    val _handle = Uri.parse(url).lastPathSegment
                    UrlNavigator.openCollection(
                        activity, _handle,
                        url, activity.visitedUrls, webView, false
                    )
                    return
                }
                url.contains("/orders") -> {
                    CommonFunctions.openOrders(activity, false)
                    return
                }
            }
        }

        // Runs only when no branch above returned.
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (Realm.getDefaultInstance().use { RealmQueries.getAppSettings(it).getInterceptLinks()!! }) {
            // Add-to-basket links are consumed and nothing loads; this test precedes the /cart
            // branch, which would also match them.
            if (request!!.url.toString().contains("/cart/add")) {
                return true
            } else if (CommonFunctions.hasPathSegment(
                    request.url,
                    "products"
                ) && !activity.visitedUrls.contains(request.url.toString())
            ) {
                // check we have not already loaded this product
                val _handle = request.url.lastPathSegment
                UrlNavigator.openProduct(
                    activity, _handle,
                    request.url.toString(), activity.visitedUrls, webView, false
                )
                return true
            } else if (CommonFunctions.hasPathSegment(
                    request.url,
                    "collections"
                ) && !activity.visitedUrls.contains(request.url.toString())
            ) {
                // check we have not already loaded this collection
                val _handle = request.url.lastPathSegment
                UrlNavigator.openCollection(
                    activity, _handle,
                    request.url.toString(), activity.visitedUrls, webView, false
                )
                return true
            } else if (request.url.toString().contains("/account/login")) {
                // Account links open the login or register screen but, unlike in onPageStarted,
                // keep this activity open.
                UrlNavigator.openLogin(activity)
                return true
            } else if (request.url.toString().contains("/account/register")) {
                UrlNavigator.openRegister(activity)
                return true
            } else if (request.url.toString().contains("/cart")) {
                val context = activity.getmContext()
                context.startActivity(CommonFunctions.createPageIntent("basket", false))
                return true
            } else if (request.url.toString().contains("/blogs")) {
                CommonFunctions.openBlogUrl(
                    request.url,
                    activity,
                    false
                )
                return true
            } else if (request.url.toString().contains("/orders")) {
                CommonFunctions.openOrders(activity, false)
                return true
            } else {
                // let the webview deal with it
                return super.shouldOverrideUrlLoading(view, request)
            }
        } else {
            // With interception off, the platform default applies, which returns false so the
            // WebView loads the link itself.
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
