package com.google.android.exoplayer2.ui;

/** Profile-form step posted after the country changed. */
public final class CountryChangedRunnable implements Runnable {
    public CountryChangedRunnable(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
