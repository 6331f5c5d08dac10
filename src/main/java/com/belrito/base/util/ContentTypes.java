package com.belrito.base.util;

/** Content kinds of a list screen, under the names the screens use. */
public final class ContentTypes {
    private ContentTypes() {
    }

    public enum Type { PRODUCT }

    public enum Kind { PRODUCT }
}
