package com.belrito.base.util;

import app.callbacks.ViewClickListener;

/** Gives a dialog its close button (ViewClickListener type 3 dismisses the owner). */
public final class DialogHelper {
    public final BelritoAlertDialogBuilder owner;

    public DialogHelper(BelritoAlertDialogBuilder owner) {
        this.owner = owner;
        owner.getNegativeButton().setOnClickListener(new ViewClickListener(this, 3));
    }
}
