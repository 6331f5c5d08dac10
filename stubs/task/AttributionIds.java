// Stand-in for the Facebook SDK's attribution identifiers: the device's advertising id, which Play
// services would give (null while the device has none).
package task;

import android.content.Context;

public final class AttributionIds {
    public static final Companion Companion = new Companion();
    public static String deviceAdvertiserId;
    public final String advertiserId;

    public AttributionIds(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public static final class Companion {
        public AttributionIds fromContext(Context context) {
            return new AttributionIds(deviceAdvertiserId);
        }
    }
}
