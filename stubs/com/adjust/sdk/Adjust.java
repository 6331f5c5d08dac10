// Stand-in for the Adjust SDK: keeps the tracked events, no network.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    public static final List<AdjustEvent> TRACKED = new ArrayList<>();

    public static void trackEvent(AdjustEvent event) {
        TRACKED.add(event);
    }
}
