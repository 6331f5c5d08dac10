package com.belrito.base.util;

/** Dialog button: closes the builder's dialog, then runs the action (as DialogButtonListener). */
public final class AlertButtonClickListener extends DialogButtonListener {
    public AlertButtonClickListener(AlertDialogBuilder builder, Runnable action) {
        super(builder, action);
    }
}
