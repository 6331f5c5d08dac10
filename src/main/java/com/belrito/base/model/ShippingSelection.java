package com.belrito.base.model;

/** The country chosen in the shipping form, read by the address screens. */
public final class ShippingSelection {
    public static String countryCode;

    private ShippingSelection() {
    }
}
