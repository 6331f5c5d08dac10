/*
 * Passes a query response's node field to a ChooseAddressCallback, or the first error when the
 * response has errors, or the failure message when the call itself fails.
 */
package com.belrito.base.service;

import com.belrito.base.activity.ChooseAddressCallback;

import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.GraphWriter;

/** Result of a node query, handed to the address chooser with the node. */
public final class QueryResponseHandler implements GraphCall.Callback {
    public final GraphWriter.GraphBuilder query;
    public final ChooseAddressCallback callback;

    public QueryResponseHandler(GraphWriter.GraphBuilder query, ChooseAddressCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void onResponse(GraphResponse response) {
        Object node = response.hasErrors() ? null : response.data.getField("node");
        // With no errors but a null node, the callback gets false and a single null result; with
        // errors, it gets false and errors.get(0).
        callback.onResult(node != null, new Object[] {node != null ? node : response.hasErrors() ? response.errors.get(0) : null});
    }

    @Override
    public void onFailure(GraphError error) {
        callback.onResult(false, new Object[] {error.getMessage()});
    }
}
