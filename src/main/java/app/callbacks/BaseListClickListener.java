package app.callbacks;

import android.view.View;

/**
 * No-op listener; one shared instance serves every view.
 */
public final class BaseListClickListener implements View.OnClickListener {
    public static final BaseListClickListener INSTANCE = new BaseListClickListener();

    @Override
    public final void onClick(View view) {
        // Clicks are consumed without any action.
    }
}
