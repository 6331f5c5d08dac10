package events;

/** Posted when the filter data (categories, values) has been loaded. */
public final class FilterDataLoadedEvent {
}
