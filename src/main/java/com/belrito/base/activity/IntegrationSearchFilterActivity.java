package com.belrito.base.activity;

import androidx.appcompat.widget.SearchView;
import com.belrito.base.model.Product;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import storefront.GraphWriter;

/** Search through the shop's search integration. */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity {
    public SearchView searchInput;
    public boolean isSearchActive;
    public String searchScope;
    public int page;
    public boolean hasMore;
    public int productCount;
    public JSONObject lastResponse;
    public ArrayList<Product> products;
    public List<GraphWriter.ShopifyFilter> filters;

    public void activateSearch() {
    }

    public void performSearch(String term) {
    }

    public void hideSuggestions() {
    }

    public void refreshResults() {
    }

    public void refreshFilters() {
    }
}
