package android.support.v4.media;

import com.belrito.base.model.Integration;

/** Whether the tracker integration is active. */
public final class TrackerIntegration {
    public static boolean isActive() {
        return Integration.isIntegrationActive("tracker");
    }
}
