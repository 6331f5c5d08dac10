/*
 * With kind 1, hands the value string to the target shipping fragment's country picker as its
 * custom master country list; any other kind does nothing.
 */
package com.appsflyer.internal;

/** Hands the shipping countries (a comma list) to the shipping form. */
public final class ShippingCountriesRunnable implements Runnable {
    public final Object target;
    public final String value;
    public final int kind;

    public ShippingCountriesRunnable(Object target, String value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((com.belrito.base.fragment.CommonShippingFragment) target).countryPicker.setCustomMasterCountries(value);
        }
    }
}
