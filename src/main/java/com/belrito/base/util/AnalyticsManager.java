package com.belrito.base.util;

import android.os.Bundle;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Product;
import com.belrito.base.model.TrackingEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import facebook.FacebookEventLogger;

/** Sends the app's analytics events to the analytics providers the shop uses. */
public final class AnalyticsManager {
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

    public void logEvent(String name, Bundle params) {
        firebaseAnalytics.a.zza(name, params == null ? new Bundle() : params);
    }

    private void log(String name, String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        logEvent(name, bundle);
    }

    /** Sends the filled event under its action (or name) with its other fields. */
    public void track(TrackingEvent event) {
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
        log("message_sent", "source", source, "item_id", product == null ? null : product.getProductId());
    }

    public void trackScreen(String screen) {
        log("screen_view", "screen_name", screen);
    }

    public void sendScreenInfo(ScreenInfo info) {
        log("screen_view", "screen_name", info.title);
    }

    public void trackAddToCart(String productId, String variantId, String compareAtPrice, String price,
                               String currencyCode, int quantity, String source) {
        log("add_to_cart", "item_id", productId, "variant_id", variantId, "compare_at_price", compareAtPrice,
                "price", price, "currency", currencyCode, "quantity", String.valueOf(quantity), "source", source);
    }

    public void sendAddToCart(String productId, String variantId, String compareAtPrice, String price,
                              String currencyCode, int quantity, String source) {
        trackAddToCart(productId, variantId, compareAtPrice, price, currencyCode, quantity, source);
    }

    public void reportAddToCart(String productId, String variantId, String compareAtPrice, String price,
                                String currencyCode, int quantity, String source) {
        trackAddToCart(productId, variantId, compareAtPrice, price, currencyCode, quantity, source);
    }

    public void trackRemoveFromCart(String productId, String variantId, int quantity) {
        log("remove_from_cart", "item_id", productId, "variant_id", variantId, "quantity", String.valueOf(quantity));
    }

    public void sendRemoveFromCart(String productId, String variantId, int quantity) {
        trackRemoveFromCart(productId, variantId, quantity);
    }

    public void reportRemoveFromCart(String productId, String variantId, int quantity) {
        trackRemoveFromCart(productId, variantId, quantity);
    }

    /** One GA4 item: id, name, quantity and price. */
    public Bundle buildItemBundle(String id, String name, int quantity, Double price) {
        Bundle item = new Bundle();
        item.putString("item_id", id);
        item.putString("item_name", name);
        item.putLong("quantity", quantity);
        item.putDouble("price", price == null ? 0 : price);
        return item;
    }

    public Bundle buildItems(String id, String name, int quantity, double price) {
        return buildItemBundle(id, name, quantity, price);
    }
}
