package android.support.v4.media;

import android.content.Context;

import klaviyo.KlaviyoApi;
import klaviyo.ProfileProperties;

/** Product view helpers: a Klaviyo event for the signed-in profile, and the image size bound. */
public final class ProductViewHelpers {
    public static void postKlaviyoEvent(String eventName, String propertiesJson, String url) {
        KlaviyoApi.postEvent(url, KlaviyoApi.buildEvent(eventName, propertiesJson,
                KlaviyoApi.buildProfile(KlaviyoApi.toJson(new ProfileProperties()))));
    }

    /** The screen width in pixels, the largest size an image is asked for. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
