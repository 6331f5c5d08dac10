package com.belrito.base.model;

/** A text of the live config in the current language. */
public class LocalizedString {
    public String key;
    public String value;

    @Override
    public String toString() {
        return value;
    }
}
