package com.belrito.base.model;

/** A line of the basket: product, variant and quantity. */
public class BasketEntry {
    public String productId;
    public String variantId;
    public int quantity;

    public String getProductId() {
        return productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public int getQuantity() {
        return quantity;
    }
}
