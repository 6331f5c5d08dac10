package com.belrito.base.model;

/** A Shopify page (e.g. shipping info) shown in a product tab. */
public class Page {
    public String id;
    public String title;
    public String body;
}
