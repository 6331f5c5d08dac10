/*
 * Dialog button listener that, for kind 1, dismisses the builder's dialog and runs the action half
 * a second later.
 */
package d9;

import android.os.Handler;
import android.view.View;

import com.belrito.base.util.AlertDialogBuilder;

import callbacks.WrappedRunnable;

/** Dialog button; kind 1 closes the dialog, then runs the action once it has closed. */
public final class DismissThenRunListener implements View.OnClickListener {
    public final AlertDialogBuilder builder;
    public final Runnable action;
    public final int kind;

    public DismissThenRunListener(AlertDialogBuilder builder, Runnable action, int kind) {
        this.builder = builder;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            builder.dialog.alertDialog.dismiss();
            // Handler() binds to the clicking thread's looper, so the action, wrapped as kind 3,
            // runs on that thread about 500 ms after the dismiss.
            new Handler().postDelayed(new WrappedRunnable(action, 3), 500);
        }
    }
}
