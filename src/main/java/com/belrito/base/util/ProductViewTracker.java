/*
 * Lazily creates one shared tracker; getInstance is synchronized, so concurrent first calls still
 * create only one instance.
 */
package com.belrito.base.util;

/** Tracks product views. */
public final class ProductViewTracker {
    private static ProductViewTracker instance;

    public static synchronized ProductViewTracker getInstance() {
        if (instance == null) {
            instance = new ProductViewTracker();
        }
        return instance;
    }
}
