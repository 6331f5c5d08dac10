package com.belrito.base.service;

import graph.GraphWriter;

/** The app's standard product selection (ids, titles, prices, images, variants); the catalogue area writes its fields. */
public final class GraphQuery implements GraphWriter.ProductQueryDefinition {
    @Override
    public void define(GraphWriter.ProductQuery query) {
    }

    @Override
    public void describeFields(GraphWriter.ProductQuery query) {
        define(query);
    }

    @Override
    public void defineProduct(GraphWriter.ProductQuery query) {
        define(query);
    }
}
