/*
 * Stand-in for the transport library's context of a send (datatransport's TransportContext), as
 * renamed here: which backend and priority a batch of stored events belongs to.
 */
package requests;

public final class ShopRequest {
    public final String backendName;
    public final int priority;

    public ShopRequest(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
