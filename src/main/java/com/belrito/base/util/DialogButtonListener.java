/*
 * Binds a button click to one builder's alert dialog and a follow-up action, both fixed when the
 * listener is created.
 */
package com.belrito.base.util;

import android.view.View;

/** Dialog button: closes the builder's dialog, then runs the action. */
public class DialogButtonListener implements View.OnClickListener {
    public final AlertDialogBuilder builder;
    public final Runnable action;

    public DialogButtonListener(AlertDialogBuilder builder, Runnable action) {
        this.builder = builder;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the action runs, so the action never finds this dialog still
        // showing.
        builder.dialog.alertDialog.dismiss();
        // A null action makes the button a plain close button.
        if (action != null) {
            action.run();
        }
    }
}
