package com.google.android.exoplayer2.ui;

/** Profile-form step posted after the country changed. */
public final class i0_2 implements Runnable {
    public i0_2(Object target, int kind) {
    }

    @Override
    public void run() {
    }
}
