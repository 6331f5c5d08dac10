/*
 * Searches through the shop's search integration, with paging, facets and search-as-you-type
 * suggestions. The query listener and the search button drive performSearch. That method requests
 * one page and hands the parsed result, on the UI thread, to a ProductListCallback that rebuilds
 * or extends products. Scrolling to the end of the list asks for the next page. EventBus events
 * fill the facet row (FiltersLoadedEvent) and the suggestion row (SearchResultEvent). page,
 * hasMore and products are state shared between these paths.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.model.Product;
import com.belrito.base.service.SearchService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

import events.SearchResultEvent;
import graphutil.ResponseNode;
import storefront.GraphWriter;

/** Search through the shop's search integration. */
public class IntegrationSearchFilterActivity extends BelritoBaseActivity implements AbsListView.OnScrollListener {
    public SearchView searchInput;
    public boolean isSearchActive;
    public String searchScope;
    public int page;
    /**
     * The number of products asked for in each page request.
     */
    public int pageSize = CommonFunctions.getPageSize();
    /**
     * Gate for loading the next page; onScroll clears it before asking, so it stays false until it
     * is set again.
     */
    public boolean hasMore;
    public int productCount;
    public JSONObject lastResponse;
    public ArrayList<Product> products;
    public List<GraphWriter.ShopifyFilter> filters;
    public LinearLayout suggestions;
    public LinearLayout facets;
    public ListView productList;
    /**
     * Row texts for productList, rebuilt from products by refreshResults.
     */
    public final ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integration_search_filter);
        searchInput = findViewById(R.id.searchInput);
        suggestions = findViewById(R.id.suggestions);
        facets = findViewById(R.id.facets);
        productList = findViewById(R.id.productList);
        productList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        productList.setOnItemClickListener((parent, view, position, id) -> CommonFunctions.openProductDetail(this, products, position));
        productList.setOnScrollListener(this);
        searchInput.setOnQueryTextListener(new SearchQueryListener(this));
        findViewById(R.id.searchButton).setOnClickListener(new FilterClickListener(this, 1));
        EventBus.getDefault().register(this);
        // Added only on first creation; after recreation the restored fragment is reused.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.recentAndPopular, new SearchRecentAndPopularFragments()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void activateSearch() {
        isSearchActive = true;
    }

    /** A page (from 0) of the search; the first is logged. */
    public void performSearch(String term) {
        // The page is captured now because onScroll can increment the field before this request
        // answers.
        int from = page;
        com.belrito.base.util.ProductListCallback show = (list, last, total, hasNext, filters, index) -> {
            if (list != null) {
                // Page 0 starts a new list; later pages append to the products already shown.
                products = from == 0 ? new ArrayList<>() : products;
                products.addAll(list);
            }
        };
        // Pages are counted from 0 here but sent from 1: page 0 goes out as "&page=1", page 2 as
        // "&page=3".
        SearchService.search(SearchService.buildSearchUrl(term, CommonFunctions.formatSearchScope(searchScope)) + "&page=" + (from + 1) + "&pageSize=" + pageSize,
                (success, results) -> runOnUiThread(new IntegrationSearchRunnable(this, success, results, term,
                        from == 0 ? new SearchResultsCallback(this, term, show) : show)));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        // Reached when the last row is visible. Example: first 15, visible 5, total 20 gives 20 >=
        // 20, so the next page is requested.
        if (hasMore && total > 0 && first + visible >= total) {
            hasMore = false;
            page++;
            performSearch(searchInput.getQuery().toString());
        }
    }

    public void hideSuggestions() {
        suggestions.removeAllViews();
    }

    public void refreshResults() {
        titles.clear();
        for (Product product : products) {
            titles.add(product.getTitle());
        }
        ((ArrayAdapter<?>) productList.getAdapter()).notifyDataSetChanged();
    }

    public void refreshFilters() {
        facets.removeAllViews();
        // A null filter list leaves the facet row empty.
        for (int i = 0; filters != null && i < filters.size(); i++) {
            TextView text = new TextView(this);
            text.setText((String) filters.get(i).get("label"));
            facets.addView(text);
        }
    }

    @Subscribe
    public void onFiltersLoaded(filterevents.FiltersLoadedEvent event) {
        filters = event.filters;
        refreshFilters();
    }

    /** Search-as-you-type: the suggestion texts or the matching titles, none when the box was emptied. */
    @Subscribe
    public void onSearchResult(SearchResultEvent event) {
        hideSuggestions();
        // A null json gives no suggestion rows from either array.
        JSONArray list = event.json == null ? null : event.json.optJSONArray("suggestions");
        JSONArray results = event.json == null ? null : event.json.optJSONArray("results");
        // When there is a "suggestions" array, only it is listed and "results" is ignored;
        // otherwise the "title" of each result is listed.
        for (int i = 0; list != null && i < list.length() || list == null && results != null && i < results.length(); i++) {
            TextView text = new TextView(this);
            text.setText(list != null ? list.optString(i) : results.optJSONObject(i).optString("title"));
            suggestions.addView(text);
        }
        // Shopify's predictive search: the suggested queries, then the collections and products.
        for (String kind : event.predictiveSearch == null ? new String[0] : new String[] {"queries", "collections", "products"}) {
            for (Object node : (List<?>) event.predictiveSearch.get(kind)) {
                TextView text = new TextView(this);
                // Suggested queries show their "text"; collections and products show their
                // "title".
                text.setText(String.valueOf(((ResponseNode) node).get(kind.equals("queries") ? "text" : "title")));
                suggestions.addView(text);
            }
        }
    }
}
