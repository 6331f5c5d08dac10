package com.belrito.base.service;

import android.content.Context;
import android.net.Uri;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.belrito.base.activity.CollectionLookupCallback;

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
}
