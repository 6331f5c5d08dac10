/*
 * Static helpers over Realm for the app's stored live config, theme, products, collections,
 * filters, pages, customers and addresses. saveConfig clears and rewrites the config tables in one
 * transaction, and the getters read them back. Getters for single-row tables return the first row,
 * and several settings, shop and customer getters just delegate to one shared lookup. Methods that
 * take no Realm use the default instance themselves. Fetched lists are written with
 * copyToRealmOrUpdate, either synchronously or, in saveItemsAsync, in a background transaction
 * that reports to one callback.
 */
package com.belrito.base.util;

import com.belrito.base.model.Address;
import com.belrito.base.model.CategoryModel;
import com.belrito.base.model.Customer;
import com.belrito.base.model.FilterModel;
import com.belrito.base.model.Integration;
import com.belrito.base.model.LoyaltyCustomer;
import com.belrito.base.model.MenuItemModel;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductTabContent;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;
import com.belrito.base.model.Showcase;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.service.BasketSyncCallback;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.swagger.client.model.ApplicationConfigDTO;

/** Reads and writes of what the app keeps in Realm. */
public final class RealmQueries {
    /**
     * Private because the class holds only static helpers.
     */
    private RealmQueries() {
    }

    /** Replaces the stored live config with the one just loaded. */
    public static void saveConfig(Realm realm, ApplicationConfigDTO config) {
        // All deletes and copies run in one transaction, so readers see either the old config or
        // the new one, and an exception inside rolls the whole write back.
        realm.executeTransaction(r -> {
            // Each table is cleared before copying, so rows the new config no longer carries do
            // not linger; copyToRealm then inserts fresh objects into the emptied tables.
            r.delete(Settings.class);
            r.delete(ShopConfig.class);
            r.delete(MenuItemModel.class);
            r.copyToRealm(config.settings);
            if (config.shopConfig != null) {
                r.copyToRealm(config.shopConfig);
                // Prices are shown in the shop's currency.
                com.belrito.BelritoApplication.instance.currency.code = config.shopConfig.currencyCode;
            }
            for (MenuItemModel item : config.menuItems) {
                r.copyToRealm(item);
            }
            // Integrations and showcases are cleared even when the new config has none, so a null
            // list leaves those tables empty.
            r.delete(Integration.class);
            if (config.integrations != null) {
                for (Integration integration : config.integrations) {
                    r.copyToRealm(integration);
                }
            }
            r.delete(Showcase.class);
            if (config.showcases != null) {
                for (Showcase showcase : config.showcases) {
                    r.copyToRealm(showcase);
                }
            }
        });
        // Adjust's settings name the token of each event it tracks.
        AnalyticsManager.getInstance().adjustEventTokens = Integration.isAdjustActive() ? Integration.find("adjust").values : null;
    }

    /**
     * findFirst returns null while no settings are stored; settings() below wraps this with an
     * empty fallback.
     */
    public static Settings getSettings(Realm realm) {
        return realm.where(Settings.class).findFirst();
    }

    public static ShopConfig getShopConfig(Realm realm) {
        return realm.where(ShopConfig.class).findFirst();
    }

    /**
     * The returned results are live, so a later saveConfig changes their contents under any caller
     * holding them.
     */
    public static List<MenuItemModel> getMenuItems(Realm realm) {
        return realm.where(MenuItemModel.class).findAll();
    }

    /** The settings, or empty ones before the first live config, so flags read false. */
    private static Settings settings(Realm realm) {
        Settings settings = getSettings(realm);
        return settings == null ? new Settings() : settings;
    }

    /**
     * findConfig, getAppSettings, getAppConfig and getFilterSettings all return the same settings
     * row, or the same empty fallback.
     */
    public static Settings findConfig(Realm realm) {
        return settings(realm);
    }

    public static Settings getAppSettings(Realm realm) {
        return settings(realm);
    }

    public static Settings getAppConfig(Realm realm) {
        return settings(realm);
    }

    public static Settings getFilterSettings(Realm realm) {
        return settings(realm);
    }

    /** Stores the theme's config in place of the stored one. */
    public static void saveThemeConfig(Realm realm, ThemeConfig theme) {
        realm.executeTransaction(r -> {
            r.delete(ThemeConfig.class);
            r.copyToRealm(theme);
        });
    }

    /**
     * Like settings(), falls back to an unsaved empty ThemeConfig while none is stored, so this
     * never returns null.
     */
    public static ThemeConfig getThemeConfig(Realm realm) {
        ThemeConfig config = realm.where(ThemeConfig.class).findFirst();
        return config == null ? new ThemeConfig() : config;
    }

    /**
     * getShopInfo and getShop both delegate to getShopConfig and return null when no shop config
     * is stored.
     */
    public static ShopConfig getShopInfo(Realm realm) {
        return getShopConfig(realm);
    }

    public static ShopConfig getShop(Realm realm) {
        return getShopConfig(realm);
    }

    /** The review integration when the shop has one on. */
    public static Integration getReviewConfig(Realm realm) {
        return Integration.isActive("review") ? Integration.find("review") : null;
    }

    /** A stored product by its id, its numeric product id or its Shopify gid. */
    public static Product findProduct(Realm realm, String id) {
        // The three lookups run in order and the first match wins: a value such as "123" that is
        // no product's id but is one product's productId returns that product without checking
        // shopifyId. Null when none match.
        Product product = realm.where(Product.class).equalTo("id", id).findFirst();
        if (product == null) {
            product = realm.where(Product.class).equalTo("productId", id).findFirst();
        }
        return product != null ? product : realm.where(Product.class).equalTo("shopifyId", id).findFirst();
    }

    public static Product findProductById(Realm realm, String id) {
        return findProduct(realm, id);
    }

    public static Product getProductById(Realm realm, String id) {
        return findProduct(realm, id);
    }

    public static Product findProductByHandle(Realm realm, String handle) {
        return realm.where(Product.class).equalTo("handle", handle).findFirst();
    }

    public static CategoryModel findCategory(Realm realm, String id) {
        return realm.where(CategoryModel.class).equalTo("id", id).findFirst();
    }

    /**
     * Takes no Realm and uses the calling thread's default instance.
     */
    public static CategoryModel findCollection(String id) {
        return findCategory(Realm.getDefaultInstance(), id);
    }

    public static CategoryModel getCollection(String id) {
        return findCollection(id);
    }

    public static CategoryModel findCollectionByHandle(Realm realm, String handle) {
        return realm.where(CategoryModel.class).equalTo("handle", handle).findFirst();
    }

    public static List<CategoryModel> getCategories(Realm realm) {
        return realm.where(CategoryModel.class).findAll();
    }

    public static List<FilterModel> getAllFilters(Realm realm) {
        return realm.where(FilterModel.class).findAll();
    }

    /**
     * One query per id: an id repeated in the list adds its filters twice, an id with no match
     * adds nothing, and an empty list gives an empty result.
     */
    public static List<FilterModel> getFiltersByIds(Realm realm, List<String> ids) {
        List<FilterModel> filters = new ArrayList<>();
        for (String id : ids) {
            filters.addAll(realm.where(FilterModel.class).equalTo("id", id).findAll());
        }
        return filters;
    }

    public static Page findPage(String id) {
        return Realm.getDefaultInstance().where(Page.class).equalTo("id", id).findFirst();
    }

    public static ProductTabContent findProductTab(String handle) {
        return Realm.getDefaultInstance().where(ProductTabContent.class).equalTo("handle", handle).findFirst();
    }

    public static Showcase getShowcaseById(Realm realm, String id) {
        return realm.where(Showcase.class).equalTo("id", id).findFirst();
    }

    /**
     * getShopifyCustomer, getCurrentCustomer and getUser all return this same first stored
     * customer, or null.
     */
    public static Customer getCustomer(Realm realm) {
        return realm.where(Customer.class).findFirst();
    }

    public static Customer getShopifyCustomer(Realm realm) {
        return getCustomer(realm);
    }

    public static Customer getCurrentCustomer(Realm realm) {
        return getCustomer(realm);
    }

    public static Customer getUser(Realm realm) {
        return getCustomer(realm);
    }

    /** The loyalty widget's sign-in, written by the loyalty init calls. */
    public static LoyaltyCustomer getCustomer() {
        return Realm.getDefaultInstance().where(LoyaltyCustomer.class).findFirst();
    }

    /**
     * Prefers the address flagged default, else the first stored address, and null when there are
     * none.
     */
    public static Address getDefaultAddress(Realm realm) {
        Address address = realm.where(Address.class).equalTo("isDefault", true).findFirst();
        return address != null ? address : realm.where(Address.class).findFirst();
    }

    /** Stores the objects of a fetched list (products, collections, ...) in one write. */
    public static void saveResults(List<?> results) {
        // copyToRealmOrUpdate overwrites objects whose primary key is already stored and inserts
        // the rest, so refetched items replace their old copies; Realm needs each class written
        // this way to have a primary key.
        Realm.getDefaultInstance().executeTransaction(r -> {
            for (Object result : results) {
                r.copyToRealmOrUpdate(result);
            }
        });
    }

    public static void saveCollections(List<?> collections) {
        saveResults(collections);
    }

    public static void saveItemsAsync(List<?> items, BasketSyncCallback callback) {
        // The write runs on Realm's background thread; the same callback object receives both
        // success and error, so it must implement both of Realm's transaction callbacks.
        Realm.getDefaultInstance().executeTransactionAsync(r -> {
            for (Object item : items) {
                r.copyToRealmOrUpdate(item);
            }
        }, callback, callback);
    }
}
