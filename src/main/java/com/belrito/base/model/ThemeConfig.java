package com.belrito.base.model;

import java.util.ArrayList;
import java.util.List;

/** The theme's product screen settings from the live config. */
public class ThemeConfig {
    public boolean quantityHidden;
    public boolean productTabsEnabled;
    public boolean recommendedProductsEnabled;
    /** A variant with at most this many left says how many remain. */
    public Integer variantStockSetting;
    public String variantSelectorType;
    public ProductTabConfig productTabConfig;
    /** The "all collections" screen's layout, 1 to 4. */
    public int collectionsType;

    public static class ProductTabConfig {
        public List<ProductTab> tabs = new ArrayList<>();

        public List<ProductTab> getTabs() {
            return tabs;
        }
    }

    /** A tab: a page ("PAGEID") or a page named by a product metafield ("PAGEREF_METAFIELD"). */
    public static class ProductTab {
        public String type;
        public TabReference reference;

        public String getType() {
            return type;
        }

        public TabReference getReference() {
            return reference;
        }
    }

    public static class TabReference {
        public Long pageId;
        public String namespace;
        public String key;

        public Long getPageId() {
            return pageId;
        }

        public String getNamespace() {
            return namespace;
        }

        public String getKey() {
            return key;
        }
    }

    public boolean isQuantityHidden() {
        return quantityHidden;
    }

    public boolean isProductTabsEnabled() {
        return productTabsEnabled;
    }

    public boolean isRecommendedProductsEnabled() {
        return recommendedProductsEnabled;
    }

    public Integer getVariantStockSetting() {
        return variantStockSetting;
    }

    public String getVariantSelectorType() {
        return variantSelectorType;
    }

    public ProductTabConfig getProductTabConfig() {
        return productTabConfig;
    }
}
