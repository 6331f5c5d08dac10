package analytics;

/** A Klaviyo event's properties. */
public final class PropertyData {
}
