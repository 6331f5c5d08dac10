/*
 * A lazily created singleton that sends events on to the analytics services. logEvent checks each
 * service's Integration flag and passes the event to Firebase, Facebook, AppsFlyer, Adjust and
 * Branch when each is on. The small track and log methods turn their arguments into a string
 * bundle through log and then go through logEvent. Cart additions and removals skip logEvent and
 * are split into one method per service, each with its own event names. A caller such as
 * AppConfig.logBasketEntry therefore calls all three for one basket change.
 */
package com.belrito.base.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.AppsFlyerLib;
import com.belrito.BelritoApplication;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.model.TrackingEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

import facebook.FacebookEventLogger;
import io.branch.referral.util.BranchEvent;

/** Sends the app's analytics events to the analytics providers the shop uses. */
public final class AnalyticsManager {
    /**
     * Created on the first getInstance call, which is synchronized so only one instance is made.
     */
    private static AnalyticsManager instance;

    public final FirebaseAnalytics firebaseAnalytics;
    /** The same Firebase logger as {@link #firebaseAnalytics}, under the name some screens use. */
    public final FirebaseAnalytics eventLogger;
    /** The event a screen fills before it calls {@link #track}. */
    public final TrackingEvent trackingEvent = new TrackingEvent();
    /** The same event as {@link #trackingEvent}. */
    public final TrackingEvent event = trackingEvent;
    public final ScreenInfo screenInfo = new ScreenInfo();
    /** Adjust's event tokens by event name, from the Adjust integration's settings. */
    public Map<String, String> adjustEventTokens;
    /**
     * Created on first use by getFacebookLogger, which takes no lock.
     */
    private FacebookEventLogger facebookLogger;

    /** The screen being viewed, for screen-view events. */
    public static final class ScreenInfo {
        public String title;

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public enum Screen { PRODUCT_DETAIL }

    private AnalyticsManager() {
        // BelritoApplication.instance must be set before the first getInstance call, or this line
        // fails.
        firebaseAnalytics = FirebaseAnalytics.getInstance(BelritoApplication.instance);
        eventLogger = firebaseAnalytics;
    }

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public FacebookEventLogger getFacebookLogger() {
        if (facebookLogger == null) {
            facebookLogger = new FacebookEventLogger(BelritoApplication.instance);
        }
        return facebookLogger;
    }

    /** Sends the event to each service the shop has on; Adjust only knows the events it has a token for. */
    public void logEvent(String name, Bundle params) {
        // A null bundle becomes an empty one, so every service below receives a bundle.
        Bundle bundle = params == null ? new Bundle() : params;
        Context context = BelritoApplication.instance.getApplicationContext();
        // Null entries are dropped, so AppsFlyer, Adjust and Branch get only non-null values.
        // Firebase and Facebook get the bundle as it is.
        Map<String, Object> values = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (bundle.get(key) != null) {
                values.put(key, bundle.get(key));
            }
        }
        if (Integration.isFirebaseActive()) {
            firebaseAnalytics.logEvent(name, bundle);
        }
        if (Integration.isFacebookActive() && !TextUtils.isEmpty(Integration.getFacebookAppId())) {
            // getDouble gives 0 when "value" is missing or not stored as a double. log stores
            // every value as a string, so events sent through it sum 0 here.
            getFacebookLogger().logger.logEvent(name, bundle.getDouble("value"), bundle);
        }
        if (Integration.isAppsFlyerActive()) {
            AppsFlyerLib.getInstance().logEvent(context, name, values);
        }
        // Adjust is skipped when it is off, when adjustEventTokens is still null, or when the
        // event name has no token.
        String token = Integration.isAdjustActive() && adjustEventTokens != null ? adjustEventTokens.get(name) : null;
        if (token != null) {
            AdjustEvent event = new AdjustEvent(token);
            for (Map.Entry<String, Object> value : values.entrySet()) {
                // Adjust, and Branch below, take each value as a string through String.valueOf, so
                // an int 3 becomes "3".
                event.addCallbackParameter(value.getKey(), String.valueOf(value.getValue()));
            }
            Adjust.trackEvent(event);
        }
        if (Integration.isBranchEnabled()) {
            BranchEvent event = new BranchEvent(name);
            for (Map.Entry<String, Object> value : values.entrySet()) {
                event.addCustomDataProperty(value.getKey(), String.valueOf(value.getValue()));
            }
            event.logEvent(context);
        }
    }

    private void log(String name, String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Reads the arguments as key, value pairs and ignores a trailing key with no value, so
        // ("a","1","b") gives only a=1. Null values are kept here and are dropped later by
        // logEvent's map.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        logEvent(name, bundle);
    }

    /** Sends the filled event under its action (or name) with its other fields. */
    public void track(TrackingEvent event) {
        // When action is set it becomes the event name, otherwise name is used; name is still sent
        // as a parameter either way.
        log(event.action != null ? event.action : event.name, "name", event.name, "source", event.source,
                "platform", event.platform, "extra", event.extra, "type", event.type, "category", event.category,
                "label", event.label, "value", event.value);
    }

    public void sendEvent(TrackingEvent event) {
        track(event);
    }

    public void sendAddressEvent(String addressId, String eventName) {
        log(eventName, "address_id", addressId);
    }

    public void trackUserAction(String userId, String action) {
        log(action, "user_id", userId);
    }

    public void trackProductAction(String productId, String action) {
        log(action, "item_id", productId);
    }

    public void trackProductShare(String productId) {
        log("share_product", "item_id", productId);
    }

    public void trackProductInteraction(String productId) {
        log("product_interaction", "item_id", productId);
    }

    public void logWishlistEvent(String productId, String action) {
        log(action, "item_id", productId);
    }

    public void trackMessageSent(String source, Product product) {
        // A null product sends a null item_id, which the services fed from the map leave out.
        log("message_sent", "source", source, "item_id", product == null ? null : product.getProductId());
    }

    public void trackScreen(String screen) {
        log("screen_view", "screen_name", screen);
    }

    public void sendScreenInfo(ScreenInfo info) {
        log("screen_view", "screen_name", info.title);
    }

    private static Double amount(String text) {
        // Null or empty text gives null. Text that is not a number makes Double.valueOf throw.
        return TextUtils.isEmpty(text) ? null : Double.valueOf(text);
    }

    /** The basket's three add-to-cart reports: Firebase, Facebook and AppsFlyer, each when on. */
    public void trackAddToCart(String productId, String variantId, String compareAtPrice, String price,
                               String currencyCode, int quantity, String source) {
        if (Integration.isFirebaseActive()) {
            Bundle bundle = new Bundle();
            bundle.putString("currency", currencyCode);
            // The total value is unit price times quantity, so "12.50" and 2 give 25.0. A missing
            // price gives 0.
            bundle.putDouble("value", amount(price) == null ? 0 : amount(price) * quantity);
            bundle.putString("source", source);
            // The item carries the unit price, which is 12.5 in the example above, or 0 when no
            // price is given.
            Bundle item = buildItemBundle(productId, null, quantity, amount(price));
            item.putString("item_variant", variantId);
            bundle.putParcelableArray("items", new Parcelable[]{item});
            firebaseAnalytics.logEvent("add_to_cart", bundle);
        }
    }

    public void sendAddToCart(String productId, String variantId, String compareAtPrice, String price,
                              String currencyCode, int quantity, String source) {
        if (Integration.isFacebookActive() && !TextUtils.isEmpty(Integration.getFacebookAppId())) {
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_id", productId);
            bundle.putString("fb_content_type", "product");
            bundle.putString("fb_currency", currencyCode);
            bundle.putInt("fb_num_items", quantity);
            // Facebook's value to sum is the unit price alone and is not multiplied by quantity.
            getFacebookLogger().logger.logEvent("fb_mobile_add_to_cart", amount(price) == null ? 0 : amount(price), bundle);
        }
    }

    public void reportAddToCart(String productId, String variantId, String compareAtPrice, String price,
                                String currencyCode, int quantity, String source) {
        if (Integration.isAppsFlyerActive()) {
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", productId);
            values.put("af_quantity", quantity);
            // Price and currency are left out when they cannot be read, rather than sent empty.
            if (amount(price) != null) {
                values.put("af_price", amount(price));
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                values.put("af_currency", currencyCode);
            }
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_add_to_cart", values);
        }
    }

    /** The basket's three remove-from-cart reports, as for adding. */
    public void trackRemoveFromCart(String productId, String variantId, int quantity) {
        if (Integration.isFirebaseActive()) {
            Bundle bundle = new Bundle();
            // No price is known on removal, so buildItemBundle sets the item's price to 0.
            Bundle item = buildItemBundle(productId, null, quantity, null);
            item.putString("item_variant", variantId);
            bundle.putParcelableArray("items", new Parcelable[]{item});
            firebaseAnalytics.logEvent("remove_from_cart", bundle);
        }
    }

    public void sendRemoveFromCart(String productId, String variantId, int quantity) {
        if (Integration.isFacebookActive() && !TextUtils.isEmpty(Integration.getFacebookAppId())) {
            Bundle bundle = new Bundle();
            bundle.putString("fb_content_id", productId);
            bundle.putInt("fb_num_items", quantity);
            // The Facebook removal carries no amount, so its value to sum is 0.
            getFacebookLogger().logger.logEvent("remove_from_cart", 0, bundle);
        }
    }

    public void reportRemoveFromCart(String productId, String variantId, int quantity) {
        if (Integration.isAppsFlyerActive()) {
            Map<String, Object> values = new HashMap<>();
            values.put("af_content_id", productId);
            values.put("af_quantity", quantity);
            AppsFlyerLib.getInstance().logEvent(BelritoApplication.instance.getApplicationContext(), "af_remove_from_cart", values);
        }
    }

    /** One GA4 item: id, name, quantity and price. */
    public Bundle buildItemBundle(String id, String name, int quantity, Double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", name);
        // Quantity goes in as a long and a null price as 0, so every item bundle has both keys.
        item.putLong("quantity", quantity);
        item.putDouble("price", price == null ? 0 : price);
        return item;
    }

    public Bundle buildItems(String id, String name, int quantity, double price) {
        // The primitive price is boxed here, so it is never null in buildItemBundle.
        return buildItemBundle(id, name, quantity, price);
    }
}
