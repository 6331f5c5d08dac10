/* Stand-in for the Shopify Buy SDK's query call under the name some callers use; the graph client
 * returns this class, so each caller's cast holds. */
package graphcalls;

public class QueryCallImpl extends graphcall.RealGraphCall {
    public QueryCallImpl(storefront.GraphClient client, String operation) {
        super(client, operation);
    }
}
