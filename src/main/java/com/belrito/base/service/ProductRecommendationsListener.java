/*
 * Handles the productRecommendations response by collecting the recommended products' global ids
 * and fetching those products in full through PreferenceService.fetchProducts. The id list sits in
 * a ValueHolder that is shared with the ProductLookupCallback, which gets the fetch result
 * together with the RecommendedProductsCallback. Missing data, a missing field and a transport
 * failure each report false at once.
 */
package com.belrito.base.service;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.ProductLookupCallback;
import graph.ProductRequest;
import graphutil.ResponseNode;
import holders.ValueHolder;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/** Result of the productRecommendations query, handed to the product screen's callback. */
public final class ProductRecommendationsListener implements GraphCall.Callback {
    public final StorefrontSchema.QueryRootQuery query;
    public final RecommendedProductsCallback callback;

    public ProductRecommendationsListener(StorefrontSchema.QueryRootQuery query, RecommendedProductsCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(GraphResponse response) {
        // A response with no data and one with a null field take the same failure path.
        List<ResponseNode> found = response.data == null ? null : (List<ResponseNode>) response.data.get("productRecommendations");
        if (found == null) {
            callback.onResult(false);
            return;
        }
        // The products are read in full into Realm, then handed over in the order recommended.
        ValueHolder<ArrayList<ProductRequest>> ids = new ValueHolder<>();
        ids.value = new ArrayList<>();
        for (ResponseNode product : found) {
            ids.value.add(new ProductRequest((String) product.get("id")));
        }
        // The fetch and the lookup callback get the same list, so the callback sees the ids in the
        // order they were recommended.
        PreferenceService.fetchProducts(new ProductLookupCallback(ids, callback), ids.value);
    }

    @Override
    public void onFailure(GraphError error) {
        callback.onResult(false);
    }
}
