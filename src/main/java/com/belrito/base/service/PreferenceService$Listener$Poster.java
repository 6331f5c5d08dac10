package com.belrito.base.service;

/** Delivers a preference change to its listener when run (posted to the main thread). */
public final class PreferenceService$Listener$Poster implements Runnable {
    public final PreferenceService$Listener listener;

    public PreferenceService$Listener$Poster(PreferenceService$Listener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPreferenceChanged();
    }
}
