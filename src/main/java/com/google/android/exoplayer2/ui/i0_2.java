package com.google.android.exoplayer2.ui;

/** Profile-form step posted after the country changed. */
public final class i0_2 implements Runnable {
    public final Object target;

    public i0_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
    }
}
