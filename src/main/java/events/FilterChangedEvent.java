package events;

/** Posted when the product list's filters change, so that the list reloads. */
public final class FilterChangedEvent {
}
