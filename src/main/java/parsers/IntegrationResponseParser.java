/*
 * Turns a search-integration JSON response into app objects: products from "results", which are
 * also saved through RealmQueries, paging from "pagination", and filter entries from "facets".
 * Each method reads its own part of the response independently, so callers use only what they
 * need.
 */
package parsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.belrito.base.util.RealmQueries;

import com.belrito.base.model.Product;

import storefront.GraphWriter;

/** Reads a search-integration response: its products, paging and filters. */
public final class IntegrationResponseParser {
    /** Paging read from a response. */
    public static final class PageInfo {
        /**
         * True when another page can be requested after the one that was parsed.
         */
        public boolean hasMore;
    }

    /** The "results" of the response, stored so that the product screen finds them; null without results. */
    public static ArrayList<Product> parseProducts(JSONObject response) {
        JSONArray results = response.optJSONArray("results");
        // A response without a results array yields null, while an empty array yields an empty
        // list that is still saved.
        if (results == null) {
            return null;
        }
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            JSONObject item = results.optJSONObject(i);
            Product product = new Product();
            // The id fills both id and productId. Through the opt getters, missing string fields
            // become empty strings and a missing price becomes NaN.
            product.id = product.productId = item.optString("id");
            product.title = item.optString("title");
            product.handle = item.optString("handle");
            product.vendor = item.optString("vendor");
            product.productType = item.optString("productType");
            product.price = item.optDouble("price");
            products.add(product);
        }
        RealmQueries.saveResults(products);
        return products;
    }

    /** More pages follow while the given (0-based) page is before the last one. */
    public static PageInfo parsePageInfo(JSONObject response, int page) {
        PageInfo info = new PageInfo();
        JSONObject pagination = response.optJSONObject("pagination");
        // The page is 0-based. With totalPages 3, page 1 gives 2 < 3, so more follow, and page 2
        // gives 3 < 3, so none do. Missing pagination, or a missing totalPages read as 0, means no
        // more.
        info.hasMore = pagination != null && page + 1 < pagination.optInt("totalPages");
        return info;
    }

    public static boolean parseHasMore(JSONObject response) {
        JSONObject pagination = response.optJSONObject("pagination");
        // Unlike parsePageInfo, this compares the response's own currentPage directly with
        // totalPages. For example, currentPage 2 of 3 gives true and 3 of 3 gives false; missing
        // fields read as 0, so the result is false.
        return pagination != null && pagination.optInt("currentPage") < pagination.optInt("totalPages");
    }

    /** The facets, labelled "field: values". */
    public static List<GraphWriter.ShopifyFilter> parseFilters(JSONObject response) {
        List<GraphWriter.ShopifyFilter> filters = new ArrayList<>();
        JSONArray facets = response.optJSONArray("facets");
        // Missing facets give an empty list.
        for (int i = 0; facets != null && i < facets.length(); i++) {
            JSONObject facet = facets.optJSONObject(i);
            JSONArray list = facet.optJSONArray("values");
            // Example: field "color" with values red and blue gives the label "color: red, blue";
            // with an empty values array it is just "color".
            StringBuilder label = new StringBuilder(facet.optString("field"));
            for (int j = 0; j < list.length(); j++) {
                label.append(j == 0 ? ": " : ", ").append(list.optJSONObject(j).optString("value"));
            }
            // Map.of builds an immutable one-entry map, so each filter is named "Filter" with the
            // label as its only property.
            filters.add(new GraphWriter.ShopifyFilter("Filter", java.util.Map.of("label", label.toString())));
        }
        return filters;
    }
}
