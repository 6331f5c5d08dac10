package android.support.v4.media;

import android.content.Context;

import klaviyo.KlaviyoApi;
import klaviyo.ProfileProperties;

/** Outlined helpers: Klaviyo events for the signed-in profile, and the image size bound. */
public final class f_2 {
    public static void e(String eventName, String propertiesJson, String url) {
        KlaviyoApi.postEvent(url, KlaviyoApi.buildEvent(eventName, propertiesJson,
                KlaviyoApi.buildProfile(KlaviyoApi.toJson(new ProfileProperties()))));
    }

    /** The screen width in pixels, the largest size an image is asked for. */
    public static int a(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
