package com.belrito.base.util;

/** Holds a shown dialog so its close button (ViewClickListener type 3) can dismiss it. */
public final class DialogHelper {
    public final BelritoAlertDialogBuilder owner;

    public DialogHelper(BelritoAlertDialogBuilder owner) {
        this.owner = owner;
    }
}
