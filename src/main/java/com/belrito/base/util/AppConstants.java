package com.belrito.base.util;

/** Shared constant sets. */
public final class AppConstants {
    private AppConstants() {
    }

    /** Content kinds of a list screen. */
    public enum ContentTypes { PRODUCT }
}
