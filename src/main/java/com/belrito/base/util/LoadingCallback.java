package com.belrito.base.util;

/** Told when a load has finished, whatever its outcome. */
public interface LoadingCallback {
    void onFinished();
}
