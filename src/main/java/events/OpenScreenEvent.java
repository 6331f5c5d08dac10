package events;

/** Asks a subscriber to open the named screen (e.g. "review"). */
public final class OpenScreenEvent {
    public final String screen;

    public OpenScreenEvent(String screen) {
        this.screen = screen;
    }
}
