package com.belrito.base.service;

/** The product fields selected for each edge node of a product list; the fields the product screens read. */
public final class ProductEdgeStorefrontQuery {
    public void define(x9.o_2.o9_2 query) {
        query.buffer.append(',').append(PreferenceService.productFields());
    }
}
