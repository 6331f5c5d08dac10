package com.belrito.base.model;

import java.io.Serializable;

/** A metafield reference or value: its key, its value and its scope ("PRODUCT" or variant). */
public class MetafieldValue implements Serializable {
    public String key;
    public String value;
    public String type;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
