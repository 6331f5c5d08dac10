package com.belrito.base.model;

/** The weight of the theme font a text uses; its name is the key given to CommonFunctions.getFont. */
public enum FontWeight {
    MEDIUM
}
