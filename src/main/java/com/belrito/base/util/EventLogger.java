/*
 * A lazily created single instance turns an order-tracking call into a track_order analytics event
 * that carries only the tracking URL.
 */
package com.belrito.base.util;

import android.os.Bundle;

/** Logs order events to analytics. */
public final class EventLogger {
    private static EventLogger instance;

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void logOrderTracking(Object order, String trackingUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("tracking_url", trackingUrl);
        AnalyticsManager.getInstance().logEvent("track_order", bundle);
    }
}
