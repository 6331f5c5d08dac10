/*
 * Runnable that posts a new FilterChangedEvent on the default EventBus each time it runs; the
 * shared INSTANCE holds no state, so it can be reused.
 */
package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import events.FilterChangedEvent;

public final class SearchFilterEventPoster implements Runnable {

    /**
     * Shared instance.
     */
    public static final SearchFilterEventPoster INSTANCE = new SearchFilterEventPoster();

    public SearchFilterEventPoster() {}

    @Override
    public final void run() {

        EventBus.getDefault().post(new FilterChangedEvent());
    }
}
