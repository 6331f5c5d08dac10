/*
 * Reads products from the Storefront API and maps each into a Realm Product with its options,
 * media, metafields and variants. fetchProducts batches node lookups under the aliases p0, p1 and
 * so on, and the single-product fetchProduct and request overloads funnel into it.
 * fetchProductByHandle queries one product by its handle. All of these select their fields through
 * productFields and store results through saveProduct. The constructor sets the static appContext
 * and this instance's "belrito" preferences, so appContext stays null until one instance has been
 * made.
 */
package com.belrito.base.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrito.base.activity.CustomizeProductDetailActivity.WebAppInterface.WebAppCallback;
import com.belrito.base.util.CompletionCallback;

import java.util.ArrayList;
import java.util.List;

import com.belrito.BelritoApplication;
import com.belrito.base.model.Media;
import com.belrito.base.model.MetafieldValue;
import com.belrito.base.model.OptionValue;
import com.belrito.base.model.Product;
import com.belrito.base.model.ProductModel;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;

import graph.GraphWriter;
import graphbase.GraphStringUtils;
import graphutil.ResponseNode;
import io.realm.Realm;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/**
 * Fetches products from the Storefront API by id, gid or handle into the local store, then calls
 * back; also holds the app context and the preferences these calls use.
 */
public class PreferenceService {
    /**
     * This holds the application context rather than the context passed in, so keeping it in a
     * static field does not hold on to an activity.
     */
    public static Context appContext;

    public final SharedPreferences preferences;

    public PreferenceService(Context context) {
        appContext = context.getApplicationContext();
        // Private mode: only this app can read the "belrito" preferences file.
        preferences = context.getSharedPreferences("belrito", Context.MODE_PRIVATE);
    }

    /** The product fields the product screens read. */
    static final String PRODUCT_FIELDS = "id,title,handle,vendor,productType,tags,onlineStoreUrl,options{name,values},"
            + "collections(first:20){edges{node{title}}},media(first:20){edges{node{mediaContentType,"
            + "... on MediaImage{image{url}},... on Video{sources{url}}}}},variants(first:100){edges{node{id,title,"
            + "price{amount,currencyCode},compareAtPrice{amount},quantityAvailable,image{url},selectedOptions{name,value}}}}";

    /** PRODUCT_FIELDS with the metafields that the theme names. */
    static String productFields() {
        // Appends the theme's metafield identifiers after PRODUCT_FIELDS; with two identifiers A
        // and B the selection ends in metafields(identifiers:[A,B]){key,value}, where A and B are
        // whatever each IdentifierInput writes.
        StringBuilder fields = new StringBuilder(PRODUCT_FIELDS).append(",metafields(identifiers:[");
        List<GraphWriter.IdentifierInput> identifiers = CommonFunctions.getMetafieldIdentifiers();
        for (int i = 0; i < identifiers.size(); i++) {
            // The first identifier is written with no leading comma, and each later one first
            // appends a comma to the builder; with no identifiers the list stays empty, as
            // identifiers:[].
            identifiers.get(i).appendTo(i == 0 ? fields : fields.append(','));
        }
        return fields.append("]){key,value}").toString();
    }

    /** Reads the products by id from the shop into Realm; the callback learns whether the read went through. */
    public static void fetchProducts(CompletionCallback callback, ArrayList<? extends aa.e_2> ids) {
        StorefrontSchema.QueryRootQuery query = StorefrontSchema.query(CommonFunctions.getQueryContext(),
                (GraphWriter.QueryRootDefinition) root -> {
                    for (int i = 0; i < ids.size(); i++) {
                        root.buffer.append("p").append(i).append(":node(id:");
                        GraphStringUtils.appendQuotedString(root.buffer, ids.get(i).a);
                        root.buffer.append("){... on Product{").append(productFields()).append("}}");
                    }
                });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                // A response without data fails as a whole, and nothing is stored.
                if (response.data == null) {
                    callback.onComplete(false);
                    return;
                }
                for (int i = 0; i < ids.size(); i++) {
                    Object node = response.data.get("p" + i);
                    // An id that matches no Product leaves no ResponseNode and is skipped, but the
                    // callback still gets true, so callers such as fetchProduct check Realm
                    // themselves.
                    if (node instanceof ResponseNode) {
                        saveProduct((ResponseNode) node);
                    }
                }
                callback.onComplete(true);
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onComplete(false);
            }
        });
    }

    /** Stores a Storefront product (PRODUCT_FIELDS) in Realm, over the stored copy if there is one. */
    @SuppressWarnings("unchecked")
    public static Product saveProduct(ResponseNode node) {
        // Uses the calling thread's default Realm and looks the product up by its full gid.
        Realm realm = Realm.getDefaultInstance();
        String gid = (String) node.get("id");
        Product stored = RealmQueries.findProduct(realm, gid);
        // A product already stored is updated in place; only a new Product is copied into Realm at
        // the end.
        Product product = stored != null ? stored : new Product();
        // id holds what extractNumericId derives from the gid, while productId and shopifyId keep
        // the full gid.
        product.id = CommonFunctions.extractNumericId(gid);
        product.productId = gid;
        product.shopifyId = gid;
        product.title = (String) node.get("title");
        product.handle = (String) node.get("handle");
        product.vendor = (String) node.get("vendor");
        product.productType = (String) node.get("productType");
        product.webUrl = (String) node.get("onlineStoreUrl");
        // Every list is cleared before it is filled, so a refetch replaces the earlier values
        // instead of adding to them.
        product.tags.clear();
        product.tags.addAll((List<String>) node.get("tags"));
        // A product counts as customizable when it carries the zakeke-product-tag tag, and each
        // variant copies this flag below.
        product.customizable = product.tags.contains("zakeke-product-tag");
        product.collections.clear();
        for (ResponseNode edge : edges(node.get("collections"))) {
            product.collections.add((String) ((ResponseNode) edge.get("node")).get("title"));
        }
        product.variantTypes.clear();
        for (ResponseNode option : (List<ResponseNode>) node.get("options")) {
            Product.VariantType type = new Product.VariantType();
            type.name = (String) option.get("name");
            type.values.addAll((List<String>) option.get("values"));
            product.variantTypes.add(type);
        }
        product.media.clear();
        for (ResponseNode edge : edges(node.get("media"))) {
            ResponseNode item = (ResponseNode) edge.get("node");
            Media media = new Media();
            media.type = (String) item.get("mediaContentType");
            // A video takes the URL of its first source; every other media type takes its image
            // URL.
            media.url = "VIDEO".equals(media.type) ? (String) ((List<ResponseNode>) item.get("sources")).get(0).get("url")
                    : (String) ((ResponseNode) item.get("image")).get("url");
            product.media.add(media);
        }
        product.metafields.clear();
        for (ResponseNode item : (List<ResponseNode>) node.get("metafields")) {
            // Entries in the metafields list may be null, and those are skipped.
            if (item != null) {
                MetafieldValue field = new MetafieldValue();
                field.key = (String) item.get("key");
                field.value = (String) item.get("value");
                field.type = "PRODUCT";
                product.metafields.add(field);
            }
        }
        product.imageUrl = null;
        // imageUrl becomes the first media URL that is not a video; it stays null when there is no
        // media or all of it is video.
        for (Media media : product.media) {
            if (product.imageUrl == null && !"VIDEO".equals(media.type)) {
                product.imageUrl = media.url;
            }
        }
        product.variants.clear();
        // Price and compare-at price are reset so that the loop below finds the lowest variant
        // price from scratch.
        product.price = null;
        product.compareAtPrice = null;
        for (ResponseNode edge : edges(node.get("variants"))) {
            ResponseNode item = (ResponseNode) edge.get("node");
            ProductModel variant = new ProductModel();
            variant.shopifyId = (String) item.get("id");
            variant.id = CommonFunctions.extractNumericId(variant.shopifyId);
            variant.title = (String) item.get("title");
            variant.customizable = product.customizable;
            ResponseNode price = (ResponseNode) item.get("price");
            variant.price = (String) price.get("amount");
            // Double.parseDouble throws on an amount it cannot parse, which ends the whole save.
            variant.priceValue = Double.parseDouble(variant.price);
            variant.currencyCode = (String) price.get("currencyCode");
            variant.quantityAvailable = (Integer) item.get("quantityAvailable");
            ResponseNode image = (ResponseNode) item.get("image");
            variant.imageUrl = image == null ? null : (String) image.get("url");
            for (ResponseNode option : (List<ResponseNode>) item.get("selectedOptions")) {
                OptionValue value = new OptionValue();
                value.name = (String) option.get("name");
                value.value = (String) option.get("value");
                variant.optionValues.add(value);
            }
            product.variants.add(variant);
            // The product takes its cheapest variant's price, currency and compare-at price:
            // variants at 30.00 and 25.00 give a price of 25.0 from the second one. On a tie the
            // earlier variant stays.
            if (product.price == null || variant.priceValue < product.price) {
                product.price = variant.priceValue;
                product.currencyCode = variant.currencyCode;
                ResponseNode compareAt = (ResponseNode) item.get("compareAtPrice");
                product.compareAtPrice = compareAt == null ? null : Double.valueOf((String) compareAt.get("amount"));
            }
        }
        product.currency = product.currencyCode;
        // The text forms are built from the double, so a price of 25.00 reaches formatPrice as
        // "25.0".
        product.priceText = product.price == null ? null : CommonFunctions.formatPrice(String.valueOf(product.price), product.currencyCode);
        product.compareAtPriceText = product.compareAtPrice == null ? null
                : CommonFunctions.formatPrice(String.valueOf(product.compareAtPrice), product.currencyCode);
        // Only a new product is copied in, because a stored one was already changed in place.
        if (stored == null) {
            realm.executeTransaction(r -> r.copyToRealm(product));
        }
        return product;
    }

    @SuppressWarnings("unchecked")
    private static List<ResponseNode> edges(Object connection) {
        // A missing connection gives an empty list, so the loops above run zero times.
        return connection == null ? new ArrayList<>() : (List<ResponseNode>) ((ResponseNode) connection).get("edges");
    }

    /** Reads one product into Realm; the callback learns whether the shop has it. */
    public static void fetchProduct(aa.e_2 id, BasketResultCallback callback) {
        ArrayList<aa.e_2> ids = new ArrayList<>();
        ids.add(id);
        // Success needs both a completed fetch and a product now in Realm under this id, so an id
        // the shop does not know reports false.
        fetchProducts(ok -> callback.onResult(ok && RealmQueries.findProduct(Realm.getDefaultInstance(), id.a) != null, new Object[0]), ids);
    }

    /** The customizer names its product by the numeric id. */
    public static void fetchProduct(String id, WebAppCallback callback) {
        fetchProduct(new graph.ProductRequest("gid://shopify/Product/" + id), callback::onResult);
    }

    /** A story card names the product by its numeric id. */
    public static void request(aa.e_2 id, callbacks.ProductLookupCallback callback) {
        // The value is passed through extractNumericId and given the product gid prefix before the
        // lookup.
        fetchProduct(new graph.ProductRequest("gid://shopify/Product/" + CommonFunctions.extractNumericId(id.a)), callback);
    }

    public static void fetchProductByHandle(String handle, lookup.ProductLookupCallback callback) {
        StorefrontSchema.QueryRootQuery query = StorefrontSchema.query(CommonFunctions.getQueryContext(),
                (GraphWriter.QueryRootDefinition) root -> {
                    root.buffer.append("product(handle:");
                    GraphStringUtils.appendQuotedString(root.buffer, handle);
                    root.buffer.append("){").append(productFields()).append('}');
                });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                // Missing data and a null product both end up as a non-node value, which reports
                // false below.
                Object node = response.data == null ? null : response.data.get("product");
                if (node instanceof ResponseNode) {
                    saveProduct((ResponseNode) node);
                }
                callback.onResult(node instanceof ResponseNode, new Object[0]);
            }

            @Override
            public void onFailure(GraphError error) {
                callback.onResult(false, new Object[0]);
            }
        });
    }

    /** Told, on the main thread, that the stored basket preference changed. */
    public interface Listener {
        void onPreferenceChanged();

        /** Delivers a preference change to its listener when run (posted to the main thread). */
        final class Poster implements Runnable {
            public final Listener listener;

            public Poster(Listener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.onPreferenceChanged();
            }
        }
    }
}
