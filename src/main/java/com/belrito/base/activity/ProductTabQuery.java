package com.belrito.base.activity;

import querybuilder.GraphStringUtils;
import storefront.GraphWriter;

/** Storefront query of the page that holds a product tab's content: page(handle:){id title handle body}. */
public final class ProductTabQuery implements GraphWriter.GraphNodeWritable {
    public final String handle;

    public ProductTabQuery(String handle) {
        this.handle = handle;
    }

    @Override
    public void writeNode(GraphWriter.GraphBuilder builder) {
        builder.startField("page");
        builder.queryBuilder.append("(handle:");
        GraphStringUtils.appendQuotedString(builder.queryBuilder, handle);
        builder.queryBuilder.append("){id title handle body}");
    }
}
