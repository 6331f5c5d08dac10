/*
 * Holds one stored Storefront product: identifiers, links, prices, and its tags, collections,
 * metafields, variants, option types and media as Realm lists. Prices exist twice, as numbers for
 * arithmetic and as preformatted texts for display. The getters hand out the list fields
 * themselves, so a caller that changes a returned list changes the product.
 */
package com.belrito.base.model;

import java.util.List;

import io.realm.RealmList;

/** A product as stored from the Storefront API. */
public class Product {
    /** The stored key: the numeric product id. */
    public String id;
    public String productId;
    public String shopifyId;
    public String handle;
    public String title;
    public String vendor;
    public String productType;
    public String imageUrl;
    public String webUrl;
    public String deepLink;
    public String currency;
    public String currencyCode;
    /**
     * Null when the price is unknown; getPriceValue maps that to 0.
     */
    public Double price;
    public Double compareAtPrice;
    public String priceText;
    public String compareAtPriceText;
    public boolean favorite;
    public boolean customizable;
    public RealmList<String> tags = new RealmList<>();
    public RealmList<String> collections = new RealmList<>();
    public RealmList<MetafieldValue> metafields = new RealmList<>();
    /**
     * Each variant with its option values; VariantType lists the option names and the values these
     * are chosen from.
     */
    public RealmList<ProductModel> variants = new RealmList<>();
    public RealmList<VariantType> variantTypes = new RealmList<>();
    /** Images and videos, in the product page's order. */
    public RealmList<Media> media = new RealmList<>();

    /** An option name of the product, e.g. "Size", with its values. */
    public static class VariantType {
        public String name;
        /**
         * The option's values, e.g. "S", "M", "L" for a name of "Size".
         */
        public RealmList<String> values = new RealmList<>();

        public String getName() {
            return name;
        }
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getShopifyId() {
        return shopifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductType() {
        return productType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getPrice() {
        return price;
    }

    public double getPriceValue() {
        // Unboxes the price, giving 0 for a null one, so sums and comparisons never hit a null
        // Double.
        return price == null ? 0 : price;
    }

    public Double getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getCompareAtPriceText() {
        return compareAtPriceText;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isCustomizable() {
        return customizable;
    }

    public List<String> getTags() {
        return tags;
    }

    /** The tags in one text, for "contains" checks. */
    public String getTagsText() {
        // Joins with commas and no spaces, e.g. tags "sale" and "new" give "sale,new"; no tags
        // give an empty string.
        return String.join(",", tags);
    }

    public List<String> getCollections() {
        return collections;
    }

    public RealmList<MetafieldValue> getMetafields() {
        return metafields;
    }

    public RealmList<ProductModel> getVariants() {
        return variants;
    }

    public RealmList<VariantType> getVariantTypes() {
        return variantTypes;
    }

    public RealmList<Media> getMedia() {
        return media;
    }
}
