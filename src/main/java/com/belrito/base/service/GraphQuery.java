package com.belrito.base.service;

import graph.GraphWriter;

/** The app's standard product selection: id, title, handle, vendor, first image and price range. */
public final class GraphQuery {
    public void define(GraphWriter.ProductQuery query) {
        query.field("title");
        query.field("handle");
        query.field("vendor");
        query.field("images");
        query.buffer.append("(first:1){edges{node{url}}}");
        query.field("priceRange");
        query.buffer.append("{minVariantPrice{amount,currencyCode}}");
    }
}
