/* Stand-in for the Shopify Buy SDK's GraphError: a call that got no response. */
package storefront;

public class GraphError extends Exception {
    public GraphError(String message) {
        super(message);
    }
}
