package com.belrito.base.activity;

import java.text.Collator;
import java.util.Locale;

/** Collation for a language and country, so names sort in that locale's alphabetical order. */
public final class LocaleCollator {
    public static Collator getInstance(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
