/*
 * Posts a fresh ProfileChangedEvent to the default EventBus each time it runs; one stateless
 * shared instance serves all callers.
 */
package app.callbacks;

import org.greenrobot.eventbus.EventBus;

import messages.ProfileChangedEvent;

public final class EventPostRunnable implements Runnable {
    public static final EventPostRunnable INSTANCE = new EventPostRunnable();

    @Override
    public void run() {
        EventBus.getDefault().post(new ProfileChangedEvent());
    }
}
