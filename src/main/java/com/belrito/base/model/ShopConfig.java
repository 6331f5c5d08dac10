package com.belrito.base.model;

/** The shop's part of the live config. */
public class ShopConfig {
    public String websiteUrl;
    public String currencyCode;

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    /** The shop's myshopify domain and its own domain. */
    public String shopDomain;
    public String domain;

    /** The same URL as {@link #getWebsiteUrl()}, under the name some screens read. */
    public String getWebUrl() {
        return websiteUrl;
    }

    public String getShopDomain() {
        return shopDomain;
    }

    public String getDomain() {
        return domain;
    }
}
