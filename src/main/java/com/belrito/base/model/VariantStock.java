package com.belrito.base.model;

/** Stock display state of the selected variant on the product screen. */
public class VariantStock {
    public boolean hasStockMessage;
}
