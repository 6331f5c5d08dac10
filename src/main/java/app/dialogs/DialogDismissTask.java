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
        // Kind 1: the state picked in the shipping form's state picker.
        if (kind == 1) {
            ((app.callbacks.ShippingDialogCallback) owner).fragment.stateEditText
                    .setText(((com.belrito.base.model.StateModel.State) results[0]).name);
        }
    }
}
