/*
 * Requests focus for any touched view that lacks it and returns false, so the touch still reaches
 * the view's own handling.
 */
package app.task;

import android.view.MotionEvent;
import android.view.View;

public final class FocusOnTouchListener implements View.OnTouchListener {
    public static final FocusOnTouchListener INSTANCE = new FocusOnTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (!v.hasFocus()) {
            v.requestFocus();
        }

        return false;
    }
}
