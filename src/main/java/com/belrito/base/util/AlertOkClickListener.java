package com.belrito.base.util;

/** Dialog button: closes the builder's dialog, then runs the action (as DialogButtonListener). */
public final class AlertOkClickListener extends DialogButtonListener {
    public AlertOkClickListener(AlertDialogBuilder builder, Runnable action) {
        super(builder, action);
    }
}
