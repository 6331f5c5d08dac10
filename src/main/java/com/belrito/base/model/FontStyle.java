package com.belrito.base.model;

/** The theme font a text uses; its name is the key given to CommonFunctions.getTypeface. */
public enum FontStyle {
    DEFAULT, MEDIUM
}
