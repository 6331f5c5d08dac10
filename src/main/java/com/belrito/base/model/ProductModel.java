package com.belrito.base.model;

import com.belrito.BelritoApplication;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import io.realm.Realm;
import io.realm.RealmList;

/** A product variant as stored: ids, price, stock and its options. */
public class ProductModel {
    public String id;
    public String shopifyId;
    public String title;
    public String price;
    public double priceValue;
    public String currencyCode;
    public Integer quantityAvailable;
    /** The picture of this variant, which the product page shows when it is chosen. */
    public String imageUrl;
    public boolean customizable;
    /** The order total from which this (shipping protection) variant applies. */
    public double threshold;
    public RealmList<OptionValue> optionValues = new RealmList<>();
    public RealmList<MetafieldValue> metafields = new RealmList<>();

    public String getId() {
        return id;
    }

    public String getShopifyId() {
        return shopifyId;
    }

    public String getPrice() {
        return price;
    }

    public double getPriceValue() {
        return priceValue;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    /** "Only n left" while the stock is at or below the theme's variant stock setting. */
    public String getStockMessage() {
        Integer limit = RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getVariantStockSetting();
        return limit != null && quantityAvailable != null && quantityAvailable > 0 && quantityAvailable <= limit
                ? BelritoApplication.instance.getString(R.string.variant_stock_left, quantityAvailable) : null;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public double getThreshold() {
        return threshold;
    }

    public RealmList<OptionValue> getOptionValues() {
        return optionValues;
    }

    public RealmList<OptionValue> getSelectedOptions() {
        return optionValues;
    }

    public RealmList<MetafieldValue> getMetafields() {
        return metafields;
    }
}
