// Stand-in for ExoPlayer's AnalyticsListener (obfuscated method names).
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.b0_2;

public interface AnalyticsListener {
    /** When an event happened. */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }

    default void D(EventTime eventTime) {
    }

    default void v(EventTime eventTime, b0_2 data) {
    }
}
