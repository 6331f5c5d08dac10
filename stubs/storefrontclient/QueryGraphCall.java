/* Stand-in for the Shopify Buy SDK's query call: enqueue runs the operation on the client's
 * thread against the in-process Storefront stand-in and hands the result to the callback. */
package storefrontclient;

import storefront.GraphCall;
import storefront.GraphClient;
import storefront.GraphError;
import storefront.GraphResponse;

public class QueryGraphCall implements GraphCall {
    public final GraphClient client;
    public final String operation;

    public QueryGraphCall(GraphClient client, String operation) {
        this.client = client;
        this.operation = operation;
    }

    @Override
    public void enqueue(Callback callback) {
        client.dispatcher.execute(() -> {
            GraphResponse response;
            try {
                response = client.shop.execute(operation);
            } catch (RuntimeException e) {
                callback.onFailure(new GraphError(e.getMessage()));
                return;
            }
            callback.onResponse(response);
        });
    }
}
