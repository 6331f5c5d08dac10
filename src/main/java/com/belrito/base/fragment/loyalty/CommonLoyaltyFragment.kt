/*
 * Shows the loyalty program of whichever provider integration is active inside a WebView. The page
 * comes either from a configured remote address or from a bundled HTML template filled in with the
 * signed-in customer's data. onCreateView sets up the WebView with a JavaScript bridge and a
 * client that receives this fragment. It then either starts a server-side init request (logged in
 * but no stored customer record) or loads the content straight away. initLoyaltyIntegration falls
 * back to loadContent when there is no usable customer, and loadContent picks between the remote
 * address and buildHtml. An EventBus event, received between onStart and onStop, and a successful
 * activity result both start that path again, while loyaltyProvider, fixed when the fragment is
 * built, chooses the branch everywhere.
 */
package com.belrito.base.fragment.loyalty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import app.callbacks.ResponseCallback

import loyaltyweb.LoyaltyLionCallback
import loyaltyweb.LoyaltyWebViewClient
import loyaltyweb.WidgetLoadCallback

import com.belrito.base.activity.SmileInitCallback
import com.belrito.base.service.GrowaveInitRequest
import com.belrito.base.service.YotpoInitRequest
import com.belrito.base.util.RealmQueries

import events.LoyaltyRefreshEvent

import io.realm.Realm
import io.swagger.client.api.LoyaltyIntegrationEndpointsApi
import io.swagger.client.model.GrowaveLoyaltyInitDTO
import io.swagger.client.model.LoyaltyLionInitRequestDTO
import io.swagger.client.model.SmileInitDTO
import io.swagger.client.model.YotpoLoyaltyInitDTO

import java.util.ArrayList
import java.util.UUID

import resources.ResourceIds
import resources.ResourceLayouts

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The Context used for the bridge and for asset reads comes from the inherited getmContext.
 */
class CommonLoyaltyFragment : com.belrito.base.fragment.BaseFragment() {

    /**
     * Assigned only in onCreateView, so loadContent and its callers depend on the view having been
     * created first because of the !! dereferences.
     */
    var webView: com.belrito.base.view.ObservableWebView? = null
    /**
     * Evaluated once when the fragment is constructed, and the first active integration in this
     * order wins. For example, with both "smile" and "yotpoloyalty" active the value is
     * "SMILE_IO". With none active it is "NONE", which makes providerUrl null and buildHtml return
     * an empty string.
     */
    var loyaltyProvider: String = when {
        com.belrito.base.model.Integration.isActive("loyaltylion") -> "LOYALTY_LION"
        com.belrito.base.model.Integration.isActive("smile") -> "SMILE_IO"
        com.belrito.base.model.Integration.isActive("growaveloyalty") -> "GROWAVE"
        com.belrito.base.model.Integration.isActive("yotpoloyalty") -> "YOTPO"
        else -> "NONE"
    }
    /**
     * In this class only JsBridge.smileReady changes its visibility, hiding it once the page
     * script reports readiness.
     */
    var progressLayout: View? = null
    var pendingUrls = ArrayList<String>()

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(ResourceLayouts.fragment_common_loyalty, container, false)
        this.progressLayout = view.findViewById(ResourceIds.progressLy)
        this.webView = view.findViewById<com.belrito.base.view.ObservableWebView>(ResourceIds.webView)
        // JavaScript and DOM storage are switched on here before the shared configureWebView
        // helper runs on the same view.
        this.webView!!.settings.javaScriptEnabled = true
        this.webView!!.settings.domStorageEnabled = true
        com.belrito.base.util.CommonFunctions.configureWebView(webView)
        // The bridge is exposed to page scripts as the global object "Android", so a template can
        // call Android.smileReady().
        webView!!.addJavascriptInterface(JsBridge(getmContext()), "Android")
        // The client is given this fragment so it can call back into it.
        this.webView!!.webViewClient = LoyaltyWebViewClient(this@CommonLoyaltyFragment)

        // A logged-in user with no stored customer record first goes through the provider init
        // request. Everyone else, including logged-out users, gets the content loaded immediately.
        if (com.belrito.BelritoApplication.instance.login && RealmQueries.getCustomer() == null) {
            initLoyaltyIntegration()
        } else {
            loadContent()
        }
        return view
    }

    /**
     * A non-empty providerUrl wins: the page is fetched and handed to WidgetLoadCallback with this
     * fragment. Otherwise the bundled template is filled in by buildHtml(null).
     */
    fun loadContent() {
        if (!TextUtils.isEmpty(providerUrl)) {
            com.belrito.base.util.CommonFunctions.fetchHtml(
                providerUrl,
                WidgetLoadCallback(this)
            )
        } else {
            val html = buildHtml(null)
            // The https shop domain is used as base URL so relative references and the page origin
            // resolve against the shop. With no history URL given, the history entry defaults to
            // about:blank.
            webView!!.loadDataWithBaseURL(
                "https://" + RealmQueries.getShop(Realm.getDefaultInstance()).getDomain(),
                html,
                "text/html; charset=utf-8",
                "UTF-8",
                null
            )
        }
    }

    /**
     * Reads the "androidUrl" value of the active integration's key, recomputed on every access.
     * "NONE" yields null, which sends loadContent down the template path.
     */
    val providerUrl: String?
        get() {
            return when {
                loyaltyProvider == "LOYALTY_LION" -> com.belrito.base.model.Integration.getValue(
                    "loyaltylion",
                    "androidUrl"
                )
                loyaltyProvider == "SMILE_IO" -> com.belrito.base.model.Integration.getValue(
                    "smile",
                    "androidUrl"
                )
                loyaltyProvider == "GROWAVE" -> com.belrito.base.model.Integration.getValue(
                    "growaveloyalty",
                    "androidUrl"
                )
                loyaltyProvider == "YOTPO" -> com.belrito.base.model.Integration.getValue(
                    "yotpoloyalty",
                    "androidUrl"
                )
                else -> null
            }
        }

    /**
     * Returns the page for the active provider by replacing bracketed placeholders in a template.
     * A non-empty customHtml is used as the template; a null or empty one is replaced by the
     * bundled asset. If anything in a branch throws, html stays empty and an empty string is
     * returned.
     */
    fun buildHtml(customHtml: String?): String {
        var customHtmlValue = customHtml
        val baseContext = getmContext()
        var html = ""
        if (loyaltyProvider == "LOYALTY_LION") {
            try {
                val assetHtml: String
                run {
                    // The asset is always read, even when a custom template is supplied. The bytes
                    // are decoded as UTF-8 by Kotlin's String(ByteArray).
                    val inputStream = baseContext!!.assets.open("loyaltylion.html")
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    assetHtml = String(buffer)
                }
                if (TextUtils.isEmpty(customHtmlValue)) {
                    customHtmlValue = assetHtml
                }
                val token: String =
                    com.belrito.base.model.Integration.getValue("loyaltylion", "token")

                // These logged-out defaults are the bare word null with no quotes, so the template
                // receives a null value rather than a string.
                var customerId = "null"
                var customerEmail = "null"
                var authDate = "null"
                var customerHMAC = "null"

                // Customer data is filled in only when the app is logged in and the stored shop
                // customer has a non-empty getShopifyId.
                if (com.belrito.BelritoApplication.instance.login &&
                    RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                ) {
                    // The stored customer's token fills [AUTH_TOKEN] and its auth date fills
                    // [AUTH_DATE]. Both are wrapped in double quotes; if no customer record exists
                    // they stay the bare word null.
                    customerHMAC = if (RealmQueries.getCustomer() != null) "\"" + RealmQueries.getCustomer()
                        .getToken() + "\"" else "null"
                    authDate =
                        if (RealmQueries.getCustomer() != null) "\"" + RealmQueries.getCustomer()
                            .getAuthDate() + "\"" else "null"
                    // The numeric part of the id is wrapped in quotes, so a result of 123 is
                    // inserted as "123" including the quote characters.
                    customerId = "\"" + com.belrito.base.util.CommonFunctions.extractNumericId(
                        RealmQueries.getShopifyCustomer(Realm.getDefaultInstance())!!.getShopifyId()
                    ) + "\""
                    customerEmail = "\"" + RealmQueries.getShopifyCustomer(
                        Realm.getDefaultInstance()
                    )!!
                        .getEmail() + "\""
                }
                // Each placeholder is replaced at every occurrence. The [TOKEN] value comes from
                // the integration configuration and is inserted without quotes.
                html =
                    customHtmlValue!!.replace("[TOKEN]", token).replace("[CUSTOMER_ID]", customerId)
                        .replace("[CUSTOMER_EMAIL]", customerEmail)
                        .replace("[AUTH_DATE]", authDate).replace("[AUTH_TOKEN]", customerHMAC)
            } catch (e: Exception) {
            }
        } else if (loyaltyProvider == "SMILE_IO") {
            try {
                // The channel key is read before the asset. If either step throws, the whole
                // branch is abandoned and the page is empty.
                val channelKey: String =
                    com.belrito.base.model.Integration.getValue("smile", "channelKey")
                val assetHtml: String
                run {
                    val inputStream = baseContext!!.assets.open("smile.html")
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    assetHtml = String(buffer)
                }
                if (TextUtils.isEmpty(customHtmlValue)) {
                    customHtmlValue = assetHtml
                }
                // Stays the bare word null unless every condition below holds. Unlike the
                // LOYALTY_LION branch, this one also requires a stored customer record.
                var token = "null"
                if (com.belrito.BelritoApplication.instance.login &&
                    RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(RealmQueries.getShopifyCustomer(Realm.getDefaultInstance())!!
                        .getShopifyId()) &&
                    RealmQueries.getCustomer() != null
                ) {
                    // Only the token is passed, in double quotes. The customer id and email are
                    // not placed in this template.
                    token =
                        "\"" + RealmQueries.getCustomer().getToken() + "\""
                }
                html = customHtmlValue!!
                    .replace("[CHANNEL_KEY]", channelKey)
                    .replace("[CHANNEL_TOKEN]", token)
            } catch (e: Exception) {
            }
        } else if (loyaltyProvider == "GROWAVE") {
            try {
                val assetHtml: String
                run {
                    val inputStream = baseContext!!.assets.open("growave.html")
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    assetHtml = String(buffer)
                }
                if (TextUtils.isEmpty(customHtmlValue)) {
                    customHtmlValue = assetHtml
                }

                // In this branch every value, including the "null" defaults, is inserted without
                // surrounding quotes.
                var shopifyCustomerId = "null"
                var timeStamp = "null"
                var shopifySignature = "null"

                // The shop domain fills [SHOP] whether or not anyone is logged in.
                val shop =
                    RealmQueries.getShop(Realm.getDefaultInstance())
                        .getShopDomain()

                if (com.belrito.BelritoApplication.instance.login && RealmQueries.getShopifyCustomer(
                        Realm.getDefaultInstance()
                    ) != null && !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(Realm.getDefaultInstance())!!.getShopifyId()
                    )
                ) {
                    val customer = RealmQueries.getCustomer()
                    shopifyCustomerId = com.belrito.base.util.CommonFunctions.extractNumericId(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )

                    // When no customer record or timestamp exists, the value is the text null,
                    // even though the customer id above may already be filled in.
                    timeStamp =
                        if (customer != null && customer.getTimestamp() != null) customer.getTimestamp()
                            .toString() else "null"
                    shopifySignature =
                        if (customer != null && customer.getToken() != null) customer.getToken() else "null"
                }
                // Unlike the other branches, the values go in raw, so any quoting has to live in
                // the template itself.
                html = customHtmlValue!!
                    .replace("[SHOPIFY_CUSTOMER_ID]", shopifyCustomerId)
                    .replace("[UNIX_TIMESTAMP]", timeStamp)
                    .replace("[SIGNATURE]", shopifySignature)
                    .replace("[SHOP]", shop)
            } catch (e: Exception) {
            }
        } else if (loyaltyProvider == "YOTPO") {
            try {
                val inputStream = baseContext!!.assets.open("yotpo.html")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val assetHtml = String(buffer)
                if (TextUtils.isEmpty(customHtmlValue)) {
                    customHtmlValue = assetHtml
                }

                // Logged-out defaults here are "false" and empty strings rather than null,
                // matching the [IS_AUTH] flag the template reads.
                var isAuthValue = "false"
                var token: String = ""
                var customerId: String = ""
                var customerEmail: String = ""
                var instanceId = "<div class=\"yotpo-widget-instance\" data-yotpo-instance-id=\"INSTANCE_ID\"></div>"

                // The default loader tag is built from the configured guid. It is used only when
                // no full "script" value is configured below.
                var script = "<script src=\"https://cdn-widgetsrepository.yotpo.com/v1/loader/" + com.belrito.base.model.Integration.getValue(
                    "yotpoloyalty",
                    "guid"
                ) + "\" async></script>"

                // Logged in with a non-empty shop customer id turns [IS_AUTH] to true, even if the
                // stored customer record, and so the token, is missing.
                if (com.belrito.BelritoApplication.instance.login &&
                    RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null &&
                    !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                ) {
                    isAuthValue = "true"
                    val customer = RealmQueries.getCustomer()
                    // A missing customer record leaves the token as an empty string, not null.
                    token = if (customer != null) customer.getToken() else ""
                    customerEmail = RealmQueries.getShopifyCustomer(
                        Realm.getDefaultInstance()
                    )!!.getEmail()
                    customerId = com.belrito.base.util.CommonFunctions.extractNumericId(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                }

                // A configured non-empty "script" value replaces the generated loader tag
                // entirely.
                if (!TextUtils.isEmpty(
                        com.belrito.base.model.Integration.getValue(
                            "yotpoloyalty",
                            "script"
                        )
                    )
                ) {
                    script = com.belrito.base.model.Integration.getValue("yotpoloyalty", "script")
                }

                // A configured non-empty "instanceId" value replaces the whole default widget
                // element, not just its id attribute.
                if (!TextUtils.isEmpty(
                        com.belrito.base.model.Integration.getValue(
                            "yotpoloyalty",
                            "instanceId"
                        )
                    )
                ) {
                    instanceId = com.belrito.base.model.Integration.getValue(
                        "yotpoloyalty",
                        "instanceId"
                    )
                }

                // Replacements run in this order, so text inserted by [SCRIPT] or
                // [WIDGET_INSTANCE] is still scanned by the later [IS_AUTH] and [TOKEN]
                // replacements.
                html = customHtmlValue!!
                    .replace("[SHOPIFY_CUSTOMER_ID]", customerId)
                    .replace("[SHOPIFY_CUSTOMER_EMAIL]", customerEmail)
                    .replace("[SCRIPT]", script)
                    .replace("[WIDGET_INSTANCE]", instanceId)
                    .replace("[IS_AUTH]", isAuthValue)
                    .replace("[TOKEN]", token)
            } catch (e: Exception) {
            }
        }
        // Holds the empty string if the provider is "NONE" or the chosen branch threw.
        return html
    }

    /**
     * For the active provider, sends an asynchronous init request when a stored shop customer is
     * usable, and otherwise falls back to loadContent. Each request is wrapped with its body, a
     * fresh request id and a callback that holds this fragment. Exceptions are caught per branch,
     * so a failure leaves the page unloaded.
     */
    fun initLoyaltyIntegration() {
        if (loyaltyProvider == "LOYALTY_LION") {
            val callback = LoyaltyLionCallback(this@CommonLoyaltyFragment)
            try {
                // Requires a stored shop customer with a non-empty id; without one the content is
                // loaded directly.
                if (RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                ) {
                    val app: com.belrito.BelritoApplication = com.belrito.BelritoApplication.instance
                    val apiClient = app.apiClient
                    // The API wraps the application-wide client, and the access token is set on
                    // that shared client before the call.
                    val api = LoyaltyIntegrationEndpointsApi(apiClient)
                    apiClient.setAccessToken(app.accessToken)
                    val body = LoyaltyLionInitRequestDTO()
                    body.setEmail(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getEmail()
                    )
                    body.setCustomerId(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                    // A new random id is put into the client's default headers and also given to
                    // the request wrapper, so the response handler can use the same id.
                    val requestID = UUID.randomUUID().toString()
                    api.apiClient.defaultHeaders["x-shopney-request-id"] = requestID
                    // The call returns at once. Loading the content is left to the request wrapper
                    // and callback rather than done here.
                    api.initLoyaltyLionAsync(
                        body,
                        com.belrito.base.service.LoyaltyLionInitRequest(
                            body,
                            requestID,
                            callback
                        )
                    )
                } else loadContent()
            } catch (e: java.lang.Exception) {
            }
        } else if (loyaltyProvider == "SMILE_IO") {
            // The callback holds this fragment and the integer code 1.
            val callback = SmileInitCallback(this@CommonLoyaltyFragment, 1)

            try {
                if (RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                ) {
                    val app: com.belrito.BelritoApplication = com.belrito.BelritoApplication.instance
                    val apiClient = app.apiClient
                    val api = LoyaltyIntegrationEndpointsApi(apiClient)
                    apiClient.setAccessToken(app.accessToken)
                    val body = SmileInitDTO()
                    body.setCustomerId(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                    val requestID = UUID.randomUUID().toString()
                    api.apiClient.defaultHeaders["x-shopney-request-id"] = requestID
                    api.initSmileAsync(
                        body,
                        com.belrito.base.service.SmileInitRequest(
                            body,
                            requestID,
                            callback
                        )
                    )
                } else loadContent()
            } catch (e: java.lang.Exception) {
            }
        } else if (loyaltyProvider == "GROWAVE") {
            // The callback holds this fragment and the integer code 2.
            val callback = com.belrito.base.activity.ResultCallback(this@CommonLoyaltyFragment, 2)
            try {
                if (RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getShopifyId()
                    )
                ) {
                    val app: com.belrito.BelritoApplication = com.belrito.BelritoApplication.instance
                    val apiClient = app.apiClient
                    val api = LoyaltyIntegrationEndpointsApi(apiClient)
                    apiClient.setAccessToken(app.accessToken)
                    val body = GrowaveLoyaltyInitDTO()
                    // Only this provider sends the numeric part of the id; the LOYALTY_LION and
                    // SMILE_IO bodies send the id as stored.
                    body.setCustomerId(
                        com.belrito.base.util.CommonFunctions.extractNumericId(
                            RealmQueries.getShopifyCustomer(
                                Realm.getDefaultInstance()
                            )!!.getShopifyId()
                        )
                    )
                    val requestID = UUID.randomUUID().toString()
                    api.apiClient.defaultHeaders["x-shopney-request-id"] = requestID
                    api.initGrowaveAsync(
                        body,
                        GrowaveInitRequest(
                            body,
                            requestID,
                            callback
                        )
                    )
                } else loadContent()
            } catch (e: java.lang.Exception) {
            }
        } else if (loyaltyProvider == "YOTPO") {
            // The callback holds this fragment and the integer code 1.
            val callback = ResponseCallback(this@CommonLoyaltyFragment, 1)
            try {
                // This branch is gated on a non-empty email instead of the id, because the request
                // body carries only the email.
                if (RealmQueries.getShopifyCustomer(Realm.getDefaultInstance()) != null && !TextUtils.isEmpty(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getEmail()
                    )
                ) {
                    val app: com.belrito.BelritoApplication = com.belrito.BelritoApplication.instance
                    val apiClient = app.apiClient
                    val api = LoyaltyIntegrationEndpointsApi(apiClient)
                    apiClient.setAccessToken(app.accessToken)
                    val body = YotpoLoyaltyInitDTO()
                    body.setEmail(
                        RealmQueries.getShopifyCustomer(
                            Realm.getDefaultInstance()
                        )!!.getEmail()
                    )
                    val requestID = UUID.randomUUID().toString()
                    api.apiClient.defaultHeaders["x-shopney-request-id"] = requestID
                    api.initYotpoAsync(
                        body,
                        YotpoInitRequest(
                            body,
                            requestID,
                            callback
                        )
                    )
                } else loadContent()
            } catch (e: java.lang.Exception) {
            }
        } else loadContent()
    }

    /**
     * Delivered on the main thread, so the WebView can be touched directly. It is received only
     * while subscribed between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoyaltyRefreshEvent?) {
        loadContent()
    }

    companion object {
        @JvmField
        val zeroValue = 0
    }

    override fun onStart() {
        // Unregistering first keeps EventBus from throwing when register is called for a
        // subscriber that is already registered.
        EventBus.getDefault().unregister(this)
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // After this, refresh events posted while the fragment is stopped are not received.
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code with RESULT_OK restarts the init flow, which may send a new init
        // request or load the content directly.
        if (resultCode == Activity.RESULT_OK) {
            initLoyaltyIntegration()
        }
    }

    inner class JsBridge(mContext: Context) {
        // Called from the page's script once the Smile widget has loaded
        @JavascriptInterface
        fun smileReady() {
            // Bridge methods run on a WebView background thread, so the view change is posted to
            // the UI thread.
            requireActivity().runOnUiThread { progressLayout?.visibility = View.GONE }
        }
    }
}
