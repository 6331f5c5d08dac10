/*
 * Reads the shop's integrations from the default Realm by name and answers whether each is on and
 * what its settings say. Every helper goes through find, so an integration that isn't stored reads
 * as off, and value lookups also return null while it is stored but inactive. The static
 * routeLineId is shared with CollectionService, whose cart store clears it and sets it again when
 * a cart line is the Route product. The Route, Rebuy and size chart helpers are built on these
 * lookups.
 */
package com.belrito.base.model;

import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import sizechart.SizeChart;

/**
 * An integration of the shop (search, analytics, loyalty, translation, ...) as the live config stores
 * it: its name, whether it is on and its settings. The static helpers answer for the stored ones.
 */
public class Integration {
    /**
     * The key find matches exactly, e.g. "search" or "route"; the constants in the helpers below
     * must equal stored names.
     */
    public String name;
    public boolean active;
    /**
     * Settings as text; isOn treats only the exact value "true" as on, so "TRUE" or "1" read as
     * off.
     */
    public Map<String, String> values = new HashMap<>();
    /**
     * Read by getLanguages whether or not the integration is active.
     */
    public List<LanguageOption> languages = new ArrayList<>();

    /** The cart line of the Route protection product while it is in the cart. */
    public static String routeLineId;

    /** Rebuy's recommendation settings: the kind of list, a custom list id and the product count. */
    public static class RebuyConfig {
        public String type;
        public String customId;
        public int limit;

        public String getType() {
            return type;
        }

        public String getCustomId() {
            return customId;
        }

        public int getLimit() {
            return limit;
        }
    }

    /**
     * Returns the first stored integration of this name from the default Realm, or null when none
     * is stored.
     */
    public static Integration find(String name) {
        return Realm.getDefaultInstance().where(Integration.class).equalTo("name", name).findFirst();
    }

    /**
     * An absent integration counts as off, so callers need no null check.
     */
    public static boolean isActive(String name) {
        Integration integration = find(name);
        return integration != null && integration.active;
    }

    public static boolean isIntegrationActive(String name) {
        return isActive(name);
    }

    /** A setting of an active integration, or null. */
    public static String getIntegrationValue(String name, String key) {
        Integration integration = find(name);
        // Also null when the key isn't set, so callers can't tell a missing setting from an
        // inactive integration.
        return integration == null || !integration.active ? null : integration.values.get(key);
    }

    public static String getConfig(String name, String key) {
        return getIntegrationValue(name, key);
    }

    public static String getValue(String name, String key) {
        return getIntegrationValue(name, key);
    }

    /**
     * Only the exact text "true" turns a flag on; an absent key, an inactive integration or any
     * other value gives false.
     */
    private static boolean isOn(String name, String key) {
        return "true".equals(getIntegrationValue(name, key));
    }

    public static boolean isZakekeActive() {
        return isActive("zakeke");
    }

    public static boolean isTolstoyActive() {
        return isActive("tolstoy");
    }

    public static boolean isRebuyActive() {
        return isActive("rebuy");
    }

    public static boolean isFacebookActive() {
        return isActive("facebook");
    }

    public static boolean isFacebookEnabled() {
        return isFacebookActive();
    }

    public static boolean isKlaviyoActive() {
        return isActive("klaviyo");
    }

    public static boolean isKlaviyoEnabled() {
        return isKlaviyoActive();
    }

    public static boolean isAdjustActive() {
        return isActive("adjust");
    }

    public static boolean isAppsFlyerActive() {
        return isActive("appsflyer");
    }

    public static boolean isAppsFlyerEnabled() {
        return isAppsFlyerActive();
    }

    public static boolean isFirebaseActive() {
        return isActive("firebase");
    }

    public static boolean isFirebaseEnabled() {
        return isFirebaseActive();
    }

    public static boolean isBranchEnabled() {
        return isActive("branch");
    }

    public static boolean isAnalyticsEnabled() {
        return isActive("analytics");
    }

    public static String getFacebookAppId() {
        return getIntegrationValue("facebook", "appId");
    }

    public static boolean isTranslationEnabled() {
        return isActive("langshop");
    }

    /** True when the shop's language is the one the texts are written in, so nothing needs translating. */
    public static boolean skipsTranslation() {
        return isOn("langshop", "skipTranslation");
    }

    public static List<LanguageOption> getLanguages() {
        Integration integration = find("langshop");
        // Unlike the value helpers this doesn't check active, so a stored but inactive translation
        // integration still hands out its languages; an absent one gives a new empty list.
        return integration == null ? new ArrayList<>() : integration.languages;
    }

    // Search integration: which search kinds are on and how its answers are used.
    public static boolean isPredictiveSearchEnabled() {
        return isOn("search", "predictive");
    }

    public static boolean isSuggestionSearchEnabled() {
        return isOn("search", "suggestion");
    }

    public static boolean isQuerySearchEnabled() {
        return isOn("search", "query");
    }

    public static boolean isRawQuerySearchEnabled() {
        return isOn("search", "rawQuery");
    }

    public static boolean isSearchOnly() {
        return isOn("search", "searchOnly");
    }

    public static boolean isPriceFilterEnabled() {
        return isOn("search", "priceFilter");
    }

    public static boolean isFilterResponseCached() {
        return isOn("search", "cacheFilters");
    }

    public static boolean usesResponsePaging() {
        return isOn("search", "responsePaging");
    }

    public static boolean usesResponseFilters() {
        return isOn("search", "responseFilters");
    }

    public static boolean usesLocalFilters() {
        return isOn("search", "localFilters");
    }

    public static String getSiteId() {
        return getIntegrationValue("search", "siteId");
    }

    // Route shipping protection: its product is added to or removed from the cart.
    public static boolean isActive() {
        // Overloads isActive(String) with the Route integration's name.
        return isActive("route");
    }

    public static String getRouteProductId() {
        return getIntegrationValue("route", "productId");
    }

    public static String getRouteLineId() {
        return routeLineId;
    }

    public static void addRouteProtection(String variantId, BasketResultCallback callback) {
        // Already in the cart: report success with no results and send nothing, so the product
        // isn't added twice.
        if (routeLineId != null) {
            callback.onResult(true, new Object[0]);
            return;
        }
        HashMap<String, Integer> lines = new HashMap<>();
        // One unit of the variant, under the id CommonFunctions.formatId gives; addItems creates
        // the cart when there is none.
        lines.put(CommonFunctions.formatId(variantId), 1);
        CollectionService.addItems(lines, callback);
    }

    public static void removeRouteProtection(String lineId, BasketResultCallback callback) {
        CollectionService.removeItem(null, lineId, callback);
    }

    public static RebuyConfig getRebuyConfig() {
        // Null while Rebuy is inactive; otherwise every field comes from its settings.
        if (!isRebuyActive()) {
            return null;
        }
        RebuyConfig config = new RebuyConfig();
        config.type = getIntegrationValue("rebuy", "type");
        config.customId = getIntegrationValue("rebuy", "customId");
        String limit = getIntegrationValue("rebuy", "limit");
        // An unset limit gives 10; a value that isn't an integer makes Integer.parseInt throw
        // NumberFormatException.
        config.limit = limit == null ? 10 : Integer.parseInt(limit);
        return config;
    }

    public static boolean isSizeChartIntegration(String provider) {
        // True only when the stored provider equals the argument; an inactive sizechart
        // integration gives null, which equals no string.
        return provider.equals(getIntegrationValue("sizechart", "provider"));
    }

    /** The size chart link the integration sets; Kiwi answers per product when asked. */
    public static SizeChart getSizeChart(Product product) {
        // When active, the chart carries the configured url setting, which is null if unset.
        if (!isActive("sizechart")) {
            return null;
        }
        SizeChart chart = new SizeChart();
        chart.setUrl(getIntegrationValue("sizechart", "url"));
        return chart;
    }
}
