package com.belrito.base.util;

import android.content.Context;
import android.widget.Button;

/** Shows the app's dialogs; a button closes its dialog, then runs the caller's action. */
public class AlertDialogBuilder {
    public final Context context;
    public BelritoAlertDialogBuilder dialog;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public void showMessage(String message, String button, Runnable action, boolean cancelable) {
        showMessageWithAction(message, button, action, cancelable, null, null);
    }

    public void showMessageWithAction(String message, String button, Runnable action, boolean cancelable,
                                      String actionText, Runnable secondAction) {
        dialog = new BelritoAlertDialogBuilder(context, null, message, button, actionText, 0, -1);
        dialog.alertDialog.setCancelable(cancelable);
        onClick(dialog.getPositiveButton(), action);
        onClick(dialog.getNegativeButton(), secondAction);
        dialog.show();
    }

    private void onClick(Button button, Runnable action) {
        button.setOnClickListener(v -> {
            dialog.alertDialog.dismiss();
            if (action != null) {
                action.run();
            }
        });
    }
}
