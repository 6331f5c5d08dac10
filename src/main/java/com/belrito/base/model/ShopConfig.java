package com.belrito.base.model;

/** The shop's part of the live config. */
public class ShopConfig {
    public String websiteUrl;

    public String getWebsiteUrl() {
        return websiteUrl;
    }
}
