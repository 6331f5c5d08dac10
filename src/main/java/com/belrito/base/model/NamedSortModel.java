package com.belrito.base.model;

/** A named sort option. */
public class NamedSortModel {
    public String name;

    public String getName() {
        return name;
    }
}
