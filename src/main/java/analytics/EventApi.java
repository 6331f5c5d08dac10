package analytics;

import com.google.gson.Gson;

import klaviyo.KlaviyoApi;

/** Builds and sends Klaviyo client events. */
public final class EventApi {
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }

    public static String wrapProperties(String propertiesJson) {
        return propertiesJson;
    }

    public static String createEvent(String name, String profileJson, String properties) {
        return "{\"data\":{\"type\":\"event\",\"attributes\":{\"metric\":{\"data\":{\"type\":\"metric\",\"attributes\":{\"name\":"
                + toJson(name) + "}}},\"profile\":" + profileJson + ",\"properties\":" + properties + "}}}";
    }

    public static void post(String url, String event) {
        KlaviyoApi.postEvent(url, event);
    }
}
