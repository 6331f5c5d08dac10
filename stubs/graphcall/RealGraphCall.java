/* Stand-in for the Shopify Buy SDK's query call under the name some callers use. */
package graphcall;

public class RealGraphCall extends storefrontclient.QueryGraphCall {
    public RealGraphCall(storefront.GraphClient client, String operation) {
        super(client, operation);
    }
}
