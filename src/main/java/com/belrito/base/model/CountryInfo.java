package com.belrito.base.model;

import android.content.Context;

import java.util.Locale;

/** A country of the shipping form: its ISO code and its name in the device language. */
public class CountryInfo {
    public final String nameCode;
    public final String name;

    public CountryInfo(Context context, String nameCode) {
        this.nameCode = nameCode;
        this.name = new Locale("", nameCode).getDisplayCountry(context.getResources().getConfiguration().getLocales().get(0));
    }
}
