/*
 * Builds Klaviyo client-API JSON by concatenating strings and posts it with Volley. buildProfile
 * wraps profile attributes, and buildEvent nests the properties, the metric name and a profile
 * into one event. postEvent then sends the result on the shared request queue. The properties and
 * profile pieces are inserted unescaped, so they must already be valid JSON.
 */
package klaviyo;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belrito.base.model.Integration;
import com.belrito.base.service.RequestQueueHolder;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Sends Klaviyo client events for the shop's public key. */
public final class KlaviyoApi {
    private KlaviyoApi() {
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static String buildProfile(String profileJson) {
        return "{\"data\":{\"type\":\"profile\",\"attributes\":" + profileJson + "}}";
    }

    /**
     * Only the metric name is escaped, through Gson, e.g. Viewed Product becomes the quoted string
     * "Viewed Product" inside the metric attributes.
     */
    public static String buildEvent(String metricName, String propertiesJson, String profile) {
        return "{\"data\":{\"type\":\"event\",\"attributes\":{\"properties\":" + propertiesJson
                + ",\"metric\":{\"data\":{\"type\":\"metric\",\"attributes\":{\"name\":" + toJson(metricName)
                + "}}},\"profile\":" + profile + "}}}";
    }

    /** Posts the event; the URL ends in "company_id=", which the shop's public key completes. */
    public static void postEvent(String url, String event) {
        // The key is read again on each post and appended after the URL's trailing parameter.
        String key = Integration.getValue("klaviyo", "publicKey");
        RequestQueueHolder.requestQueue.add(new StringRequest(Request.Method.POST, url + key, response -> {
        }, error -> {
        }) {
            @Override
            public byte[] getBody() {
                return event.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json";
            }

            // Volley sends these headers with the request; the revision header names the API
            // version that the body's shape follows.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("revision", "2024-10-15");
                return headers;
            }
        });
    }
}
