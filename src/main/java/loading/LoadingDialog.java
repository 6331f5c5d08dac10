package loading;

import android.app.Dialog;

/** A progress dialog used as a LoadingIndicator. */
public final class LoadingDialog implements LoadingIndicator {
    public final Dialog dialog;

    public LoadingDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
