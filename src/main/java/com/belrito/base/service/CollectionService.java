/*
 * Talks to the Storefront API through the application's graph client, for catalogue reads, the
 * cart and the signed-in customer's addresses. Catalogue reads go through query, which appends a
 * raw field selection to a query root and hands the response data to a handler, or false to the
 * failure callback. Cart calls go through mutate and send, which target
 * BelritoApplication.instance.cartId, select the cart fields of CartFieldsDefinition and pass each
 * returned cart to store. store rewrites the shared cart, cartId, basketItems, cartQuantities and
 * Integration.routeLineId. Address calls go through customerMutation with the stored customer's
 * access token, and every answer arrives asynchronously in a callback.
 */
package com.belrito.base.service;

import android.content.Context;
import android.net.Uri;
import com.belrito.base.activity.AddressShippingCallback;
import com.belrito.theme3.R;
import actions.CartFieldsDefinition;
import graphutil.GraphStringUtils;
import java.util.Map;

import com.belrito.base.activity.CommonShowcaseUrlActivity;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Integration;
import com.belrito.base.model.CategoryModel;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.belrito.base.activity.ActionRunnable;
import com.belrito.base.activity.CollectionLookupCallback;
import com.belrito.base.activity.ProductQueryCallback;
import com.belrito.base.model.CollectionNodeModel;
import com.belrito.base.model.Product;
import com.belrito.base.util.ProductListCallback;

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
        // Takes the last path segment, e.g. ".../products/blue-shirt" gives "blue-shirt"; a null
        // link gives a null handle.
        return new LinkHandle(link == null ? null : link.getLastPathSegment());
    }



    public static void addProducts(HashMap<String, Integer> quantities, BasketResultCallback callback) {
        addItems(quantities, callback);
    }

    public static void addProduct(List<String> variantIds, int quantity, BasketResultCallback callback) {
        HashMap<String, Integer> quantities = new HashMap<>();
        // Every id gets the same quantity; a repeated id is written once, not summed.
        for (String id : variantIds) {
            quantities.put(id, quantity);
        }
        addItems(quantities, callback);
    }

    /** The product of a handle: (found, product id). */
    public static void fetchProduct(String handle, int requestCode, CommonShowcaseUrlActivity.JsBridge.ProductCallback callback) {
        StringBuilder quoted = new StringBuilder();
        // Writes the handle as an escaped GraphQL string literal, as quoted does.
        GraphStringUtils.appendString(quoted, handle);
        // The product callback is also the failure handler, so a failed call reaches it as (false)
        // with no results.
        query("product(handle:" + quoted + "){id}", data -> {
            ResponseNode product = (ResponseNode) data.get("product");
            // An unknown handle gives (false, null).
            callback.onResult(product != null, product == null ? null : product.get("id"));
        }, callback);
    }

    public static void fetchProductsByIds(ArrayList<String> ids, String cursor, BasketResultCallback callback) {
    }

    /** Stores the collection of this handle as a category; the callback learns whether the shop has it. */
    public static void fetchCollectionByHandle(String handle, CollectionLookupCallback callback) {
        query("collection(handle:" + quoted(handle) + "){id title handle}", response -> {
            ResponseNode node = (ResponseNode) response.get("collection");
            // Only a found collection is stored, as a one-element list.
            if (node != null) {
                RealmQueries.saveCollections(Collections.singletonList(category(node)));
            }
            callback.onResult(node != null);
        }, callback);
    }

    /** A page of collections (after the cursor): (ok, List<CategoryModel>, hasNextPage, last cursor). */
    public static void fetchCollections(String after, BasketResultCallback callback) {
        // The page size comes from CommonFunctions.getPageSize(); the after argument is left out
        // on the first page.
        query("collections(first:" + CommonFunctions.getPageSize() + (after == null ? "" : ",after:\"" + after + "\"")
                + "){pageInfo{hasNextPage} edges{cursor node{id title handle}}}", response -> {
            ResponseNode page = (ResponseNode) response.get("collections");
            List<CategoryModel> list = new ArrayList<>();
            String cursor = null;
            // The cursor ends as the last edge's; a page with no edges hands back a null cursor.
            for (Object edge : (List<?>) page.get("edges")) {
                list.add(category((ResponseNode) ((ResponseNode) edge).get("node")));
                cursor = (String) ((ResponseNode) edge).get("cursor");
            }
            callback.onResult(true, list, ((ResponseNode) page.get("pageInfo")).get("hasNextPage"), cursor);
        }, callback);
    }

    /** Products by a sort key or a query, stored in Realm: (ok, List<Product>). */
    public static void fetchProducts(String arguments, BasketResultCallback callback) {
        // The arguments text is inserted verbatim after the page size, so it must already be
        // GraphQL argument text such as sortKey:BEST_SELLING; the product fields come from
        // PreferenceService.productFields().
        query("products(first:" + CommonFunctions.getPageSize() + "," + arguments + "){edges{node{"
                + PreferenceService.productFields() + "}}}", response -> {
            List<Product> list = new ArrayList<>();
            for (Object edge : (List<?>) ((ResponseNode) response.get("products")).get("edges")) {
                // Each node is stored by PreferenceService.saveProduct, and the list keeps the
                // Products it returns in response order.
                list.add(PreferenceService.saveProduct((ResponseNode) ((ResponseNode) edge).get("node")));
            }
            callback.onResult(true, list);
        }, callback);
    }

    /** Stores the collection of this id as a category; false when the shop has none. */
    public static void fetchCategory(String id, BooleanCallback callback) {
        // The inline fragment selects fields only when the id names a collection.
        query("node(id:\"" + id + "\"){... on Collection{id title handle}}", response -> {
            ResponseNode node = (ResponseNode) response.get("node");
            if (node != null) {
                RealmQueries.saveCollections(Collections.singletonList(category(node)));
            }
            // A failed call also reports false, so the callback can't tell a missing collection
            // from a failed request.
            callback.onResult(node != null);
        }, (success, results) -> callback.onResult(false));
    }

    /** A page of the collection's products (with no collection, the shop's products the query finds) after the cursor, stored in Realm: (products, last cursor, count, hasNextPage); no page reports no products. */
    public static void fetchCollectionProducts(String id, String search, CollectionNodeModel sort, String after, ProductListCallback callback) {
        StringBuilder fields = new StringBuilder();
        // The query text below embeds whatever ends up in fields; with an id it is the selection
        // inside the Collection fragment.
        new ProductQueryCallback(sort, after).g(new x9.o_2.ha_2(fields));
        // Without a collection id the text before the first "(" of fields is replaced by
        // products(query:"<search>", so fields x(first:20){...} with search "red" become
        // products(query:"red",first:20){...}; a null search searches an empty string.
        query(id == null ? "products(query:" + quoted(search == null ? "" : search) + "," + fields.substring(fields.indexOf("(") + 1)
                : "node(id:\"" + id + "\"){... on Collection{" + fields + "}}", response -> {
            // A root query answers with products at the top level; a collection query nests them
            // under node.
            ResponseNode node = id == null ? response : (ResponseNode) response.get("node");
            if (node == null) {
                // A missing collection takes the same ActionRunnable path as a failed call.
                new ActionRunnable(callback, 3).run();
                return;
            }
            ResponseNode page = (ResponseNode) node.get("products");
            List<Product> list = new ArrayList<>();
            // Starts at the given cursor, so an empty page hands back the cursor it was asked
            // with.
            String cursor = after;
            for (Object edge : (List<?>) page.get("edges")) {
                list.add(PreferenceService.saveProduct((ResponseNode) ((ResponseNode) edge).get("node")));
                cursor = (String) ((ResponseNode) edge).get("cursor");
            }
            // The count is the size of this page, not of the whole collection.
            callback.onProductsLoaded(list, cursor, list.size(), (Boolean) ((ResponseNode) page.get("pageInfo")).get("hasNextPage"), null, 0);
        }, (success, results) -> new ActionRunnable(callback, 3).run());
    }

    private static CategoryModel category(ResponseNode node) {
        CategoryModel category = new CategoryModel();
        // The GraphQL id fills both id fields of the category.
        category.id = category.categoryID = (String) node.get("id");
        category.name = (String) node.get("title");
        category.handle = (String) node.get("handle");
        return category;
    }

    private static void query(String fields, java.util.function.Consumer<ResponseNode> onData, BasketResultCallback onFailure) {
        // The fields text is appended raw into the query root, so it must be a complete, valid
        // selection.
        StorefrontSchema.QueryRootQuery query = StorefrontSchema.query(CommonFunctions.getQueryContext(), new GraphWriter.GraphNodeWritable() {
            @Override
            public void write(GraphWriter.GraphBuilder root) {
                root.buffer.append(fields);
            }
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                // GraphQL errors and transport failures both reach onFailure as (false) with no
                // results; data that comes with errors is never used.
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

    /** The cart as the Storefront API last returned it: id, checkout URL, cost, discount codes, lines. */
    public static ResponseNode cart;

    public static void createCart(HashMap<String, Integer> quantities, BasketResultCallback callback) {
        GraphWriter.CartCreateInput input = new GraphWriter.CartCreateInput();
        // One line per map entry, in HashMap order.
        input.lines = new GraphWriter.Input<>(toLines(quantities));
        String code = BelritoApplication.instance.discountCode;
        // A non-empty stored discount code is applied as the cart is created.
        if (code != null && !code.isEmpty()) {
            input.discountCodes = new GraphWriter.Input<>(Collections.singletonList(code));
        }
        GraphWriter.GraphQLWriter mutation = new GraphWriter.GraphQLWriter(new StringBuilder("mutation{"));
        new AddressShippingCallback(input, 0).writeCartCreate(mutation);
        // Closes the mutation{ the builder was opened with.
        mutation.out.append('}');
        // The payload root is cartCreate, so send checks its userErrors and stores its cart.
        send(mutation, "cartCreate", callback);
    }

    /**
     * Adds the lines, creating the cart when there is none. Callers get success with no results, or
     * with the stock warning's message when the shop capped a quantity (the lines are in the cart).
     */
    public static void addItems(HashMap<String, Integer> quantities, BasketResultCallback callback) {
        BasketResultCallback added = (success, results) -> {
            // A stock warning from send arrives as (false, message, line quantities); it counts as
            // success here because the lines were added.
            boolean capped = !success && results.length == 2 && results[1] instanceof HashMap;
            // Success becomes (true) with no results and a capped add becomes (true, message),
            // e.g. (false, "msg", {L1=3}) becomes (true, "msg"); other failures pass through
            // unchanged.
            callback.onResult(success || capped, success ? new Object[0] : capped ? new Object[] {results[0]} : results);
        };
        // Without a cart the lines go into cartCreate, reported through the same wrapper.
        if (BelritoApplication.instance.cartId == null) {
            createCart(quantities, added);
            return;
        }
        StringBuilder lines = new StringBuilder("[");
        for (GraphWriter.CartLine line : toLines(quantities)) {
            // A comma goes before every line but the first, judged by the builder holding more
            // than the opening bracket.
            line.appendTo(lines.length() > 1 ? lines.append(',') : lines);
        }
        mutate("cartLinesAdd", "lines:" + lines + "]", added);
    }

    /** Sets the quantity of one cart line (0 removes it). */
    public static void updateItem(String lineId, int quantity, BasketResultCallback callback) {
        // The line id is escaped; the quantity is written as a bare integer.
        mutate("cartLinesUpdate", "lines:[{id:" + quoted(lineId) + ",quantity:" + quantity + "}]", callback);
    }

    public static void removeItem(String cartId, String lineId, BasketResultCallback callback) {
        // Removes one line by id from the application's current cart.
        mutate("cartLinesRemove", "lineIds:[" + quoted(lineId) + "]", callback);
    }

    /** Applies the stored discount code to the cart, creating the cart first when there is none yet. */
    public static void loadBasket(Context context, BasketResultCallback callback) {
        if (BelritoApplication.instance.cartId == null) {
            // Creating the cart with the kept quantities also applies the discount code, so no
            // separate update is sent.
            createCart(BelritoApplication.instance.cartQuantities, callback);
            return;
        }
        // send fails this with basket_discount_invalid when the returned cart has no applicable
        // code.
        mutate("cartDiscountCodesUpdate", "discountCodes:[" + quoted(BelritoApplication.instance.discountCode) + "]", callback);
    }

    public static void fetchCart(String cartId, BasketResultCallback callback) {
        // An explicit id wins over the application's cart.
        String id = cartId != null ? cartId : BelritoApplication.instance.cartId;
        if (id == null) {
            // No cart at all: clear the stored cart state and report success with no results.
            store(null);
            callback.onResult(true);
            return;
        }
        StringBuilder out = new StringBuilder("query{");
        GraphWriter.GraphBuilder query = new GraphWriter.GraphBuilder(out);
        query.startField("cart");
        // Builds query{cart(id:"…"){…}} by hand; the root name "cart" makes send treat the payload
        // as the cart itself.
        out.append("(id:").append(quoted(id)).append("){");
        CartFieldsDefinition.INSTANCE.define(new GraphWriter.CartLinesWriter(out));
        out.append("}}");
        send(query, "cart", callback);
    }

    public static void refreshCart(String cartId, BasketResultCallback callback) {
        fetchCart(cartId, callback);
    }

    private static void mutate(String field, String arguments, BasketResultCallback callback) {
        // Every cart mutation has the same shape: cartId first, then the arguments, then
        // userErrors, warnings and the cart fields. Only addItems and loadBasket create a missing
        // cart, so other callers need BelritoApplication.instance.cartId set.
        StringBuilder out = new StringBuilder("mutation{");
        GraphWriter.GraphQLWriter mutation = new GraphWriter.GraphQLWriter(out);
        mutation.startField(field);
        // e.g. updateItem("L1", 2) sends
        // cartLinesUpdate(cartId:"…",lines:[{id:"L1",quantity:2}]){userErrors{…},warnings{…},cart{…}}.
        out.append("(cartId:").append(quoted(BelritoApplication.instance.cartId)).append(',').append(arguments)
                .append("){userErrors{field,message},warnings{code,message,target},cart{");
        CartFieldsDefinition.INSTANCE.define(new GraphWriter.CartLinesWriter(out));
        out.append("}}}");
        send(mutation, field, callback);
    }

    /**
     * Runs the operation; success hands on the cart. A user error fails with its message; stock
     * warnings fail with their message and the corrected quantity of each line, the form the
     * basket's result runnables apply.
     */
    @SuppressWarnings("unchecked")
    private static void send(GraphWriter.GraphBuilder operation, String root, BasketResultCallback callback) {
        BelritoApplication.instance.getGraphClient().mutateGraph(operation).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                if (response.hasErrors()) {
                    // GraphQL errors fail with the first error object, not a message string.
                    callback.onResult(false, response.errors.get(0));
                    return;
                }
                ResponseNode payload = (ResponseNode) response.data.getField(root);
                if (payload == null) {
                    // A missing payload fails with the basket_cart_missing text.
                    callback.onResult(false, BelritoApplication.instance.getString(R.string.basket_cart_missing));
                    return;
                }
                if (!root.equals("cart")) {
                    // User errors end the call before store, so a rejected mutation leaves the
                    // kept cart as it was.
                    List<ResponseNode> errors = (List<ResponseNode>) payload.get("userErrors");
                    if (errors != null && !errors.isEmpty()) {
                        callback.onResult(false, errors.get(0).get("message"));
                        return;
                    }
                }
                // For a cart read the payload is the cart; for a mutation it sits under cart, and
                // a null cart there clears the stored one.
                ResponseNode result = root.equals("cart") ? payload : (ResponseNode) payload.get("cart");
                // Stored before the warnings and the discount check, so those failures still leave
                // the returned cart in place.
                store(result);
                List<ResponseNode> warnings = (List<ResponseNode>) payload.get("warnings");
                if (warnings != null && !warnings.isEmpty()) {
                    // lineQuantities is read after store, so it holds the quantities the shop
                    // actually kept.
                    callback.onResult(false, warnings.get(0).get("message"), lineQuantities());
                } else if (root.equals("cartDiscountCodesUpdate") && !codeApplies(result)) {
                    callback.onResult(false, BelritoApplication.instance.getString(R.string.basket_discount_invalid));
                } else {
                    callback.onResult(true, result);
                }
            }

            @Override
            public void onFailure(GraphError error) {
                // Transport failures hand on the error's message.
                callback.onResult(false, error.getMessage());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static boolean codeApplies(ResponseNode cart) {
        // True when any code is applicable; an empty discountCodes list gives false.
        for (ResponseNode code : (List<ResponseNode>) cart.get("discountCodes")) {
            if (Boolean.TRUE.equals(code.get("applicable"))) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the cart, its lines and each variant's quantity on the application. */
    @SuppressWarnings("unchecked")
    private static synchronized void store(ResponseNode result) {
        // Synchronized on the class, so two responses can't interleave their rewrites of the
        // shared cart fields.
        BelritoApplication app = BelritoApplication.instance;
        cart = result;
        app.cartId = result == null ? null : (String) result.get("id");
        // Everything is cleared before the refill, so lines gone from the cart disappear and
        // routeLineId survives only when the Route product is still in it.
        app.basketItems.clear();
        app.cartQuantities.clear();
        Integration.routeLineId = null;
        if (result == null) {
            return;
        }
        for (ResponseNode edge : (List<ResponseNode>) ((ResponseNode) result.get("lines")).get("edges")) {
            x9.o_2.n_2 line = (x9.o_2.n_2) edge.get("node");
            app.basketItems.add(line);
            // A repeated key overwrites, keeping the later line's quantity.
            app.cartQuantities.put(((x9.o_2.s9_2) line.i()).getId().a, ((Number) line.get("quantity")).intValue());
            // The Route product's line is kept so that protection can be shown ticked and removed.
            if (((x9.o_2.s9_2) line.i()).w().getId().a.equals(Integration.getRouteProductId())) {
                // getRouteProductId() is null while Route is inactive, so no line matches then.
                Integration.routeLineId = line.getId().a;
            }
        }
    }

    private static HashMap<String, Integer> lineQuantities() {
        // Maps each kept line's id to its quantity, from basketItems as store left them.
        HashMap<String, Integer> quantities = new HashMap<>();
        for (Object line : BelritoApplication.instance.basketItems) {
            quantities.put(((x9.o_2.n_2) line).getId().a, ((Number) ((x9.o_2.n_2) line).get("quantity")).intValue());
        }
        return quantities;
    }

    private static List<GraphWriter.CartLine> toLines(HashMap<String, Integer> quantities) {
        List<GraphWriter.CartLine> lines = new ArrayList<>();
        // Line order follows the HashMap, not the caller's insertion order.
        for (Map.Entry<String, Integer> entry : quantities.entrySet()) {
            lines.add(new GraphWriter.CartLine(entry.getKey(), entry.getValue()));
        }
        return lines;
    }

    public static String quoted(String value) {
        StringBuilder out = new StringBuilder();
        // Writes the value as a GraphQL string literal, quotes included, through
        // GraphStringUtils.appendString.
        GraphStringUtils.appendString(out, value);
        return out.toString();
    }

    /** Sets the cart's note (the order note of checkout). */
    public static void updateNote(String note, BasketResultCallback callback) {
        mutate("cartNoteUpdate", "note:" + quoted(note), callback);
    }

    /** Checkout then starts with the signed-in customer and this address. */
    public static void setDeliveryAddress(ResponseNode address, BasketResultCallback callback) {
        // Only the non-null address fields are sent, read from the response node by key; the token
        // is the current customer's.
        mutate("cartBuyerIdentityUpdate", "buyerIdentity:{customerAccessToken:" + quoted(token())
                + ",deliveryAddressPreferences:[{deliveryAddress:" + addressInput(address::get) + "}]}", callback);
    }

    /** The countries the shop ships to: results[0] is the Shop. */
    public static void fetchShipsToCountries(ResultCallback callback) {
        // Failures hand on query's empty results.
        query("shop{shipsToCountries}", data -> callback.onResult(true, new Object[] {data.get("shop")}),
                (success, results) -> callback.onResult(false, results));
    }

    /**
     * The address selection shared by the address fetch, save and default calls; id and
     * countryCodeV2 are read but never written by addressInput.
     */
    private static final String ADDRESS = "{id firstName lastName address1 city province country countryCodeV2 zip}";

    /** The signed-in customer's addresses: results[0] is the Customer with defaultAddress and addresses. */
    public static void fetchAddresses(ResultCallback callback) {
        // Only the first 50 addresses are fetched; success needs a non-null customer.
        query("customer(customerAccessToken:" + quoted(token()) + "){defaultAddress{id} addresses(first:50){edges{node"
                + ADDRESS + "}}}", data -> callback.onResult(data.get("customer") != null, new Object[] {data.get("customer")}),
                (success, results) -> callback.onResult(false, results));
    }

    /** Creates the address, or updates the one of this id: results[0] is the saved address. */
    public static void saveAddress(String id, Map<String, String> address, ResultCallback callback) {
        // No id creates, an id updates; arguments start with a comma because customerMutation
        // appends them right after the token, e.g. ,id:"A1",address:{…}.
        customerMutation(id == null ? "customerAddressCreate" : "customerAddressUpdate",
                (id == null ? "" : ",id:" + quoted(id)) + ",address:" + addressInput(address::get), "customerAddress" + ADDRESS, callback);
    }

    public static void deleteAddress(String id, ResultCallback callback) {
        // Success hands on the deleted address's id.
        customerMutation("customerAddressDelete", ",id:" + quoted(id), "deletedCustomerAddressId", callback);
    }

    /** Makes the address the customer's default: results[0] is that address. */
    public static void setDefaultAddress(String id, ResultCallback callback) {
        // The payload's customer is unwrapped to its defaultAddress on success; failures pass
        // through.
        customerMutation("customerDefaultAddressUpdate", ",addressId:" + quoted(id), "customer{defaultAddress" + ADDRESS + "}",
                (success, results) -> callback.onResult(success,
                        success ? new Object[] {((ResponseNode) results[0]).get("defaultAddress")} : results));
    }

    /** Success hands on the payload's first selected field, failure the first error. */
    @SuppressWarnings("unchecked")
    private static void customerMutation(String field, String arguments, String selection, ResultCallback callback) {
        StringBuilder out = new StringBuilder("mutation{");
        GraphWriter.GraphQLWriter mutation = new GraphWriter.GraphQLWriter(out);
        mutation.startField(field);
        out.append("(customerAccessToken:").append(quoted(token())).append(arguments).append("){").append(selection)
                .append(" customerUserErrors{field,message}}}");
        // The payload field to hand on is the selection's name before its first "{", e.g.
        // "customer{defaultAddress…}" gives "customer"; a selection without braces, like
        // deletedCustomerAddressId, is used whole.
        String result = selection.split("\\{")[0];
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                // GraphQL errors and a missing payload both fail; the result is the first error,
                // or null when there was none.
                ResponseNode payload = response.hasErrors() ? null : (ResponseNode) response.data.getField(field);
                List<ResponseNode> errors = payload == null ? null : (List<ResponseNode>) payload.get("customerUserErrors");
                if (payload == null) {
                    callback.onResult(false, new Object[] {response.hasErrors() ? response.errors.get(0) : null});
                } else if (errors != null && !errors.isEmpty()) {
                    // Customer user errors fail with the first one's message.
                    callback.onResult(false, new Object[] {errors.get(0).get("message")});
                } else {
                    callback.onResult(true, new Object[] {payload.get(result)});
                }
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onResult(false, new Object[] {error.getMessage()});
            }
        });
    }

    private static String addressInput(java.util.function.Function<String, Object> address) {
        StringBuilder out = new StringBuilder("{");
        // Only these seven keys, in this order; id and anything else in the source are ignored.
        for (String key : new String[] {"firstName", "lastName", "address1", "city", "province", "country", "zip"}) {
            Object value = address.apply(key);
            if (value != null) {
                // Null values are skipped and commas go only between written pairs, e.g. only city
                // "Lyon" and zip "69001" give {city:"Lyon",zip:"69001"}.
                out.append(out.length() > 1 ? "," : "").append(key).append(':').append(quoted(value.toString()));
            }
        }
        return out.append('}').toString();
    }

    private static String token() {
        // The stored current customer's access token, or null when no customer is stored.
        com.belrito.base.model.Customer customer = RealmQueries.getCurrentCustomer(io.realm.Realm.getDefaultInstance());
        return customer == null ? null : customer.getAccessToken();
    }
}
