package com.belrito.base.model;

/** A product shown in a showcase. */
public class ShowcaseProduct {
    public String productId;
    public String title;
    public String imageUrl;
}
