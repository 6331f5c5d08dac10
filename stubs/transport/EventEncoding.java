// Stand-in for the transport library's event encoding (Encoding): the name of a payload format.
package transport;

public final class EventEncoding {
    public final String name;

    public EventEncoding(String name) {
        this.name = name;
    }
}
