package com.belrito.base.service;

/** Told, on the main thread, that the stored basket preference changed. */
public interface PreferenceService$Listener {
    void onPreferenceChanged();
}
