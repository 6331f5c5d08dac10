package com.belrito.base.service;

/** The product fields selected for each edge node of a product list; the catalogue area writes them. */
public final class ProductEdgeStorefrontQuery {
    public void e(x9.o_2.o9_2 query) {
    }
}
