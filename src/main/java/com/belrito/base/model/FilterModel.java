package com.belrito.base.model;

/** A product filter of the shop (e.g. price, vendor) as stored. */
public class FilterModel {
    public String id;
    public String label;
    public String type;
}
