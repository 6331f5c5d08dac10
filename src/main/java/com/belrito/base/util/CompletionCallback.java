package com.belrito.base.util;

/** A one-shot outcome of a product fetch (PreferenceService.fetchProducts) or a dialog-backed task. */
public interface CompletionCallback {
    void onComplete(boolean success);
}
