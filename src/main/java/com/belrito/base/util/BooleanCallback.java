package com.belrito.base.util;

/** A one-shot yes/no outcome of a load or a write. */
public interface BooleanCallback {
    void onResult(boolean success);
}
