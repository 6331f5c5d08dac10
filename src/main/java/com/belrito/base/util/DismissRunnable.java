package com.belrito.base.util;

/** Runs a dialog's follow-up action once the dialog has closed. */
public final class DismissRunnable implements Runnable {
    public final AlertDialogBuilder builder;

    public DismissRunnable(AlertDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        if (builder.action != null) {
            builder.action.run();
        }
    }
}
