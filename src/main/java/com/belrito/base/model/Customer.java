package com.belrito.base.model;

/** The signed-in customer as stored: the app's id, the Shopify id, contact and the Storefront token. */
public class Customer {
    public String customerId;
    public String shopifyId;
    public String email;
    public String phone;
    public String firstName;
    public String lastName;
    public String accessToken;

    public String getCustomerId() {
        return customerId;
    }

    public String getShopifyId() {
        return shopifyId;
    }

    public String getEmail() {
        return email;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
