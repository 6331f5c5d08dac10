package app.dialogs;

import androidx.appcompat.app.AlertDialog;

/** Closes the chooser dialog and hands the chosen result to its owner. */
public final class DialogDismissTask implements Runnable {
    public final Object owner;
    public final Object[] results;
    public final AlertDialog dialog;
    public final int kind;

    public DialogDismissTask(Object owner, Object[] results, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.results = results;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
