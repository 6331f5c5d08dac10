/*
 * Decides what a CustomizeProductDetailActivity does after a yes/no answer about a product. True
 * adds only the product id to the basket, with a BasketCallback of kind 1. False continues with
 * the chosen variant, product and quantity.
 */
package com.belrito.base.activity;

import com.belrito.base.service.CollectionService;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.CommonFunctions;

import java.util.Objects;

public final class CustomizeResultCallback implements BooleanCallback {
    public final CustomizeProductDetailActivity activity;
    public final long productId;
    public final int quantity;
    public final long variantId;

    @Override
    public final void onResult(boolean z) {
        CustomizeProductDetailActivity customizeProductDetailActivity = activity;
        Objects.requireNonNull(customizeProductDetailActivity);
        if (z) {
            // The add uses a fixed quantity of 1; the stored quantity and variantId are used only
            // on the false path.
            CollectionService.addProduct(CommonFunctions.toIdList(String.valueOf(productId)), 1, new BasketCallback(customizeProductDetailActivity, 1));
        } else {
            customizeProductDetailActivity.continueWithVariant(variantId, productId, quantity);
        }
    }

    public CustomizeResultCallback(CustomizeProductDetailActivity customizeProductDetailActivity, long productId, long variantId, int quantity) {
        this.activity = customizeProductDetailActivity;
        this.productId = productId;
        this.variantId = variantId;
        this.quantity = quantity;
    }
}
