package com.belrito.base.activity;

import events.FilterChangedEvent;

/**
 * Holds no state, so the shared INSTANCE can be posted any number of times. Each run posts a new
 * FilterChangedEvent.
 */
public final class SearchFilterEventPoster implements Runnable {

    /**
     * Shared instance.
     */
    public static final SearchFilterEventPoster INSTANCE = new SearchFilterEventPoster();

    public SearchFilterEventPoster() {}

    @Override
    public final void run() {

        ag.c_2.b().f(new FilterChangedEvent());
    }
}
