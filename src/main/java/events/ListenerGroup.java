package events;

/** A set of listeners that an event is handed to one by one. */
public final class ListenerGroup {
    /** Receives the event for one listener. */
    public interface Listener {
        void invoke(Object item);
    }
}
