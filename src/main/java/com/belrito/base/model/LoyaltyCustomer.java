package com.belrito.base.model;

/** The customer's sign-in for the loyalty widget, as the loyalty init call returned it. */
public class LoyaltyCustomer {
    public String token;
    public String authDate;
    public Long timestamp;

    public String getToken() {
        return token;
    }

    public String getAuthDate() {
        return authDate;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
