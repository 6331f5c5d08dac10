package com.belrito.base.service;

/** A fetch callback for fetches whose result nobody waits for. */
public final class ProductCallbackNoop implements BasketResultCallback {
    public static final ProductCallbackNoop INSTANCE = new ProductCallbackNoop();

    @Override
    public void onResult(boolean success, Object... results) {
    }
}
