/* Stand-in for the Shopify Buy SDK's GraphCall: one request to the Storefront API. */
package storefront;

public interface GraphCall {
    void enqueue(Callback callback);

    /** Called on the client's thread with the response, or with the failure of the call. */
    interface Callback {
        void onResponse(GraphResponse response);

        void onFailure(GraphError error);
    }
}
