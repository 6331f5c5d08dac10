package com.belrito.base.model;

/** The currency prices are shown in. */
public class Currency {
    public String code;
    public String symbol;
}
