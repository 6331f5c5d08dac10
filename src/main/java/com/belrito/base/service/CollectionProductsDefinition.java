package com.belrito.base.service;

import com.belrito.base.model.CollectionQueryOptions;

import java.util.ArrayList;

import graph.GraphWriter;

/** The product selection of a collection's products query, for the given products, search text and options. */
public final class CollectionProductsDefinition implements GraphWriter.ProductConnectionQueryDefinition {
    public final ArrayList<?> products;
    public final String query;
    public final CollectionQueryOptions options;

    public CollectionProductsDefinition(ArrayList<?> products, String query, CollectionQueryOptions options) {
        this.products = products;
        this.query = query;
        this.options = options;
    }

    @Override
    public void define(GraphWriter.ProductConnectionQuery connection) {
    }
}
