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
    }

    @Override
    public void onFailure(GraphError error) {
    }
}
