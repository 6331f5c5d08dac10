package com.belrito.base.service;

import android.content.Context;
import android.net.Uri;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import com.belrito.BelritoApplication;
import com.belrito.base.model.CategoryModel;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.belrito.base.activity.CollectionLookupCallback;

import graph.GraphWriter;
import graphutil.ResponseNode;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/**
 * The cart and catalogue calls to the Storefront API (through BelritoApplication.getGraphClient()):
 * cart create, lines add/remove, cart reads, products and collections by handle or id. Results are
 * stored in Realm and handed to the callback as (success, results...).
 */
public final class CollectionService {
    private CollectionService() {
    }

    /** The handle part of a shop link (".../products/handle"). */
    public static final class LinkHandle {
        public final String handle;

        public LinkHandle(String handle) {
            this.handle = handle;
        }
    }

    public static LinkHandle parseHandle(Uri link) {
        return new LinkHandle(link == null ? null : link.getLastPathSegment());
    }

    public static void createCart(HashMap<String, Integer> quantities, BasketResultCallback callback) {
    }

    public static void addItems(HashMap<String, Integer> quantities, BasketResultCallback callback) {
    }

    public static void addProducts(HashMap<String, Integer> quantities, BasketResultCallback callback) {
        addItems(quantities, callback);
    }

    public static void addProduct(List<String> variantIds, int quantity, BasketResultCallback callback) {
        HashMap<String, Integer> quantities = new HashMap<>();
        for (String id : variantIds) {
            quantities.put(id, quantity);
        }
        addItems(quantities, callback);
    }

    public static void removeItem(String cartId, String lineId, BasketResultCallback callback) {
    }

    public static void loadBasket(Context context, BasketResultCallback callback) {
    }

    public static void fetchCart(String cartId, BasketResultCallback callback) {
    }

    public static void refreshCart(String cartId, BasketResultCallback callback) {
    }

    /** Reads the cart again, then runs the follow-up. */
    public static void refreshCart(String cartId, Runnable then) {
        refreshCart(cartId, (success, results) -> then.run());
    }

    public static void fetchProduct(String handle, int requestCode, CommonShowcaseUrlActivity.JsBridge.ProductCallback callback) {
    }

    public static void fetchProductsByIds(ArrayList<String> ids, String cursor, BasketResultCallback callback) {
    }

    public static void fetchCollectionByHandle(String handle, CollectionLookupCallback callback) {
    }

    /** A page of collections (after the cursor): (ok, List<CategoryModel>, hasNextPage, last cursor). */
    public static void fetchCollections(String after, BasketResultCallback callback) {
        query("collections(first:" + CommonFunctions.getPageSize() + (after == null ? "" : ",after:\"" + after + "\"")
                + "){pageInfo{hasNextPage} edges{cursor node{id title handle}}}", response -> {
            ResponseNode page = (ResponseNode) response.get("collections");
            List<CategoryModel> list = new ArrayList<>();
            String cursor = null;
            for (Object edge : (List<?>) page.get("edges")) {
                list.add(category((ResponseNode) ((ResponseNode) edge).get("node")));
                cursor = (String) ((ResponseNode) edge).get("cursor");
            }
            callback.onResult(true, list, ((ResponseNode) page.get("pageInfo")).get("hasNextPage"), cursor);
        }, callback);
    }

    /** Stores the collection of this id as a category; false when the shop has none. */
    public static void fetchCategory(String id, BooleanCallback callback) {
        query("node(id:\"" + id + "\"){... on Collection{id title handle}}", response -> {
            ResponseNode node = (ResponseNode) response.get("node");
            if (node != null) {
                RealmQueries.saveCollections(Collections.singletonList(category(node)));
            }
            callback.onResult(node != null);
        }, (success, results) -> callback.onResult(false));
    }

    private static CategoryModel category(ResponseNode node) {
        CategoryModel category = new CategoryModel();
        category.id = category.categoryID = (String) node.get("id");
        category.name = (String) node.get("title");
        category.handle = (String) node.get("handle");
        return category;
    }

    private static void query(String fields, java.util.function.Consumer<ResponseNode> onData, BasketResultCallback onFailure) {
        StorefrontSchema.QueryRootQuery query = StorefrontSchema.query(CommonFunctions.getQueryContext(), new GraphWriter.GraphNodeWritable() {
            @Override
            public void write(GraphWriter.GraphBuilder root) {
                root.buffer.append(fields);
            }
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                if (response.hasErrors()) {
                    onFailure.onResult(false);
                } else {
                    onData.accept(response.data);
                }
            }

            @Override
            public void onFailure(GraphError error) {
                onFailure.onResult(false);
            }
        });
    }
}
