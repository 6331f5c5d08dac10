/*
 * Wraps a Dialog so list loaders can close it. hide dismisses only a dialog that is showing, so
 * repeated calls do nothing.
 */
package app.progress;

import android.app.Dialog;

/** A progress dialog used as a ProgressCallback. */
public final class ProgressCallbackImpl implements ProgressCallback {
    public final Dialog dialog;

    public ProgressCallbackImpl(Dialog dialog) {
        this.dialog = dialog;
    }

    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
