package com.belrito.base.model;

/** The tab contents fetched for a product handle. */
public class ProductTabContent {
    public String handle;
    public Object content;
}
