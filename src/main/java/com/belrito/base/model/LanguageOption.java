package com.belrito.base.model;

/** A language the translation integration offers. */
public class LanguageOption {
    public String code;
    public String name;

    public String getCode() {
        return code;
    }
}
