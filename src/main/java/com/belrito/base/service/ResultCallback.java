package com.belrito.base.service;

/** Result of a Storefront or backend call: success and the response objects. */
public interface ResultCallback {
    void onResult(boolean success, Object[] results);
}
