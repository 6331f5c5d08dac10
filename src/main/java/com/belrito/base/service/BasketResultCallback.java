package com.belrito.base.service;

/** Result of an asynchronous service call: success and whatever the call hands back. */
public interface BasketResultCallback {
    void onResult(boolean success, Object... results);
}
