package android.support.v4.media;

import com.belrito.base.model.Integration;

/** Outlined check: whether the tracker integration is active. */
public final class h_2 {
    public static boolean d() {
        return Integration.isIntegrationActive("tracker");
    }
}
