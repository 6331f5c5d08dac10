package com.belrito.base.service;

import java.util.ArrayList;

import graph.GraphWriter;

/** The predictiveSearch(query:, searchableFields:, types:) root field of a search query. */
public final class SearchQueryBuilder implements GraphWriter.QueryRootDefinition {
    public final String query;
    public final ArrayList<?> searchableFields;
    public final ArrayList<?> types;

    public SearchQueryBuilder(String query, ArrayList<?> searchableFields, ArrayList<?> types) {
        this.query = query;
        this.searchableFields = searchableFields;
        this.types = types;
    }

    /** predictiveSearch with the matching collections' and products' titles and the suggested queries. */
    @Override
    public void writeCustomerFragment(GraphWriter.QueryRoot root) {
        root.field("predictiveSearch");
        root.buffer.append("(query:");
        graphbase.GraphStringUtils.appendQuotedString(root.buffer, query);
        root.buffer.append(",searchableFields:").append(searchableFields.toString().replace(" ", ""))
                .append(",types:").append(types.toString().replace(" ", ""))
                .append("){collections{id title} products{id title} queries{text}}");
    }
}
