/*
 * Shared stateless click listener that posts a new showcase click event to the default event bus
 * for any registered subscribers, whichever view was clicked.
 */
package app.callbacks;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.events.ShowcaseClickEvent;

public final class ShowcaseClickListener implements View.OnClickListener {
    public static final ShowcaseClickListener INSTANCE = new ShowcaseClickListener();

    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new ShowcaseClickEvent());
    }
}
