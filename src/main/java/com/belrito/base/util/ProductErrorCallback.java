package com.belrito.base.util;

import com.belrito.base.service.BasketResultCallback;

/** Result of fetching one product; a product the shop no longer has is left out of the local store. */
public final class ProductErrorCallback implements BasketResultCallback {
    public final String productId;

    public ProductErrorCallback(String productId) {
        this.productId = productId;
    }

    @Override
    public void onResult(boolean success, Object... results) {
    }
}
