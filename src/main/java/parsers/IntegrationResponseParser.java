package parsers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.belrito.base.model.Product;

import storefront.GraphWriter;

/** Reads a search-integration response: its products, paging and filters. */
public final class IntegrationResponseParser {
    /** Paging read from a response. */
    public static final class PageInfo {
        public boolean hasMore;
    }

    public static ArrayList<Product> parseProducts(JSONObject response) {
        return new ArrayList<>();
    }

    public static PageInfo parsePageInfo(JSONObject response, int page) {
        return new PageInfo();
    }

    public static boolean parseHasMore(JSONObject response) {
        return false;
    }

    public static List<GraphWriter.ShopifyFilter> parseFilters(JSONObject response) {
        return new ArrayList<>();
    }
}
