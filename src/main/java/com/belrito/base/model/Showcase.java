package com.belrito.base.model;

import io.realm.RealmList;

/** A block of the home screen with its items and products, shown between its start and end time. */
public class Showcase {
    public String id;
    public String title;
    public String type;
    public Long startTime;
    public Long endTime;
    public RealmList<ShowcaseItem> items = new RealmList<>();
    public RealmList<ShowcaseProduct> products = new RealmList<>();

    public void setProducts(RealmList<ShowcaseProduct> products) {
        this.products = products;
    }
}
