package klaviyo;

/** JSON of a Klaviyo event's properties, as KlaviyoApi writes it. */
public final class KlaviyoJson {
    public static String toJson(Object value) {
        return KlaviyoApi.toJson(value);
    }
}
