package com.belrito.base.model;

/** Options of a collection products query: page size, cursor and sort. */
public class CollectionQueryOptions {
    public Integer first;
    public String after;
    public Object sortKey;
    public Boolean reverse;
}
