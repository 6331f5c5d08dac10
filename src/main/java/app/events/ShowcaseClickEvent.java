package app.events;

/** Posted when a showcase was tapped. */
public final class ShowcaseClickEvent {
}
