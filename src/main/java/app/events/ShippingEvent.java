package app.events;

/** Moves checkout on to the named step ("shipping"). */
public final class ShippingEvent {
    public final String step;

    public ShippingEvent(String step) {
        this.step = step;
    }
}
