// Stand-in for AppsFlyer's invite link generator: builds the OneLink URL locally from its parameters.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;

public final class LinkGenerator {
    /** Receives the generated link. */
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }

    private final Uri.Builder uri = new Uri.Builder().scheme("https").authority("app.onelink.me");

    public LinkGenerator addParameter(String key, String value) {
        uri.appendQueryParameter(key, value);
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        uri.appendQueryParameter("af_channel", channel);
        return this;
    }

    /**
     * Answers at once with a locally built URL, where AppsFlyer's requests a short link over the
     * network.
     */
    public void generateLink(Context context, ResponseListener listener) {
        String template = AppsFlyerLib.getInstance().appInviteOneLink;
        if (template == null) {
            listener.onResponseError("no invite template");
            return;
        }
        listener.onResponse(uri.appendPath(template).build().toString());
    }
}
