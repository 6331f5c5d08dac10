/*
 * Covers two uses of the same callback classes: guarded tasks that read from a store or reset a
 * tracker through a shop service, and event objects that pass their saved values to player or
 * analytics listeners.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.b0_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import playback.PlaybackState;
import requests.ShopRequest;

/** The transport scheduler's guarded tasks and the player's listener events. */
public class LibraryTasksTest {
    @Test
    public void guardedTasksReadTheStoreAndResetTheTracker() {
        List<Object> resets = new ArrayList<>();
        // The store echoes a tag with the request, so each result shows which store method a task
        // used.
        ShopService service = new ShopService(new ShopService.Store() {
            public Object getProducts(ShopRequest r) { return List.of("batch", r); }
            public Object getRecommendations(ShopRequest r) { return List.of("pending", r); }
        }, () -> resets.add("reset"));
        ShopRequest request = new ShopRequest("cct", 0);
        assertEquals(List.of("batch", request), new ProductLookupCallback(service, request).execute());
        assertEquals(List.of("pending", request), new RebuyResponseHandler(service, request).execute());
        // The recommendations task with 0 returns null and resets the tracker exactly once.
        assertNull(new RecommendationsCallback(service, 0).execute());
        assertEquals(List.of("reset"), resets);
    }

    @Test
    public void listenerEventsReachTheirListeners() {
        List<Object> got = new ArrayList<>();
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime(7);
        b0_2 data = new b0_2();
        AnalyticsListener analytics = new AnalyticsListener() {
            public void D(EventTime t) { got.add(t); }
            public void v(EventTime t, b0_2 d) { got.add(d); }
        };
        // Passes the saved data object to the listener's v method.
        new ProductLookupCallback(time, data).invoke(analytics);
        // Passes only the event time, through the listener's D method.
        new RecommendationsCallback(time, 0).invoke(analytics);
        PlaybackState state = new PlaybackState();
        state.position = 1500;
        // With 1, the callback passes the playback position to a player listener, as a long.
        new RecommendationsCallback(state, 1).invoke((Player.c_2) got::add);
        // The list order follows the three invoke calls.
        assertEquals(List.of(data, time, 1500L), got);
    }
}
