/*
 * A lazily created singleton that keeps the last address passed to saveAddress and turns shopper
 * actions into analytics calls. Most go through AnalyticsManager, but order tracking goes to
 * EventLogger.
 */
package com.belrito.base.util;

/** Logs the shopper's actions (basket, orders, searches) and keeps the address last saved at checkout. */
public final class AppConfig {
    private static AppConfig instance;

    public Object savedAddress;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void saveAddress(Object address) {
        savedAddress = address;
    }

    /**
     * No price or currency is known here, so Firebase sends a value of 0, Facebook sums 0, and
     * AppsFlyer leaves out price and currency.
     */
    public void logBasketEntry(String productId, String variantId, int quantity) {
        AnalyticsManager analytics = AnalyticsManager.getInstance();
        analytics.trackAddToCart(productId, variantId, null, null, null, quantity, "basket");
        analytics.sendAddToCart(productId, variantId, null, null, null, quantity, "basket");
        analytics.reportAddToCart(productId, variantId, null, null, null, quantity, "basket");
    }

    public void logReorder(Object order) {
        AnalyticsManager.getInstance().logEvent("reorder", null);
    }

    public void logTrackOrder(Object order, String trackingUrl) {
        EventLogger.getInstance().logOrderTracking(order, trackingUrl);
    }

    /**
     * This goes through logEvent, so the search reaches every active service with its term and
     * count.
     */
    public void trackSearch(String term, int resultCount) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("search_term", term);
        bundle.putInt("result_count", resultCount);
        AnalyticsManager.getInstance().logEvent("search", bundle);
    }
}
