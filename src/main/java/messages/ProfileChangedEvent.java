package messages;

/** Posted when the customer's profile changed. */
public final class ProfileChangedEvent {
}
