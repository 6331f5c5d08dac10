/*
 * Shows a category's products by title in a ListView and asks for more as the user scrolls to the
 * end. refresh fetches the category and passes the outcome to BaseListRefreshCallback.
 * loadFiltered builds a search URL from the category, sort, page, page size, an optional query
 * argument and the chosen filters, and hands it to BaseListLoadCallback. onListLoaded parses a
 * page answer's products and more-pages flag and rebuilds the titles the adapter shows. The
 * progress view being visible stops a second page request while one is loading.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrito.base.model.CollectionNodeModel;
import com.belrito.base.model.Product;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;
import app.callbacks.BaseListLoadCallback;
import app.callbacks.BaseListRefreshCallback;
import com.belrito.base.activity.CommonClickListener;
import com.belrito.base.service.SearchService;
import filters.FilterItem;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import parsers.IntegrationResponseParser;
import shop.GraphWriter;

/** Product list of a category, loaded page by page, with filters and sorting. */
public class BaseListFragment extends BaseFragment {
    public String categoryId;
    public String categoryName;
    public String sortType;
    public int page;
    public int pageSize;
    public List<GraphWriter.Filter> filterList;
    public ArrayList<FilterItem> selectedFilterList;
    public CollectionNodeModel selectedSortKey;
    public Float maxValue;
    public Boolean shouldCalculateMaxValue;
    public JSONObject responseObject;
    /**
     * products and titles are kept in step, with titles at index i being the title of products at
     * index i, so a tapped row's position indexes products directly.
     */
    public final ArrayList<Product> products = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    public ListView listView;
    public View progressView;
    /**
     * False until a page answer says more follow, so scrolling asks for nothing before then.
     */
    public boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list, container, false);
        // requireArguments throws if the fragment has no arguments. A null categoryId sends the
        // loads down the search path.
        categoryId = requireArguments().getString("categoryId");
        pageSize = CommonFunctions.getPageSize();
        listView = view.findViewById(R.id.productList);
        progressView = view.findViewById(R.id.progressView);
        // The adapter shows the titles list itself, so onListLoaded changes that list in place and
        // only notifies.
        listView.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, row, position, id) -> CommonFunctions.openProductDetail(getContext(), products, position));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView list, int state) {
            }

            // The next page is asked for once the last row shows and no page is loading.
            @Override
            public void onScroll(AbsListView list, int first, int visible, int total) {
                // For example, with 20 rows and 5 visible starting at row 15, 15 + 5 >= 20, so the
                // page moves on and the next page is asked for. total > 0 keeps an empty list from
                // asking.
                if (total > 0 && first + visible >= total && hasMore && progressView.getVisibility() == View.GONE) {
                    // The page is increased before the request, so loadFiltered reads the new page
                    // number.
                    page++;
                    loadNextPage();
                }
            }
        });
        view.findViewById(R.id.filterButton).setOnClickListener(new CommonClickListener(this, 2));
        refresh();
        return view;
    }

    /** The filters screen's choice: the category's first page again, under the integration's filter parameters. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to request 100 is taken; any other result leaves the list as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            selectedFilterList = (ArrayList<FilterItem>) data.getSerializableExtra("selectedFilterList");
            // A new filter choice starts again from page 1 with isRefresh true, so the old
            // products are replaced.
            page = 1;
            loadFiltered(true);
        }
    }

    /** A filtered list pages on under its filters; "all products" has no category to store. */
    protected void loadNextPage() {
        if (selectedFilterList != null || categoryId == null) {
            loadFiltered(false);
        } else {
            // Unfiltered category pages go to the refresh callback with its refresh flag false.
            new BaseListRefreshCallback(this, progressView, false).onResult(true);
        }
    }

    private void loadFiltered(boolean isRefresh) {
        // Uri.Builder encodes each appended parameter, so a filter value or query may contain
        // spaces or symbols.
        Uri.Builder url = Uri.parse(SearchService.buildUrl(categoryId, sortType, page, pageSize)).buildUpon();
        // A search list (a scanned code, for one) shows what its query finds.
        if (requireArguments().getString("query") != null) {
            url.appendQueryParameter("q", requireArguments().getString("query"));
        }
        // A null filter list adds no filters. Each chosen item becomes one parameter: key color
        // with value red gives filter.color=red, and repeated keys add repeated parameters.
        for (FilterItem item : selectedFilterList != null ? selectedFilterList : new ArrayList<FilterItem>()) {
            url.appendQueryParameter("filter." + item.key, item.value);
        }
        // Showing the progress view also stops onScroll from asking for another page until the
        // view is hidden again.
        progressView.setVisibility(View.VISIBLE);
        SearchService.request(url.toString(), new BaseListLoadCallback(this, progressView, isRefresh));
    }

    /** Stores the category again, then reloads its first page; with no category, all products. */
    public void refresh() {
        // Reset before either path, so the first page is the one fetched.
        page = 1;
        if (categoryId == null) {
            // "All products" names no category to store first.
            loadFiltered(true);
            return;
        }
        BaseListRefreshCallback callback = new BaseListRefreshCallback(this, progressView, true);
        // The answer is posted to the progress view, so the callback runs on the UI thread, where
        // views may be changed.
        CollectionService.fetchCategory(categoryId, ok -> progressView.post(() -> callback.onResult(ok)));
    }

    /** A page of products arrived: refills the list, or extends it. */
    public void onListLoaded(boolean isRefresh, Object[] results) {
        // results[0] must be the answer's JSONObject. Both the products and the more-pages flag
        // are parsed from it, and it is kept in responseObject.
        responseObject = (JSONObject) results[0];
        ArrayList<Product> loaded = IntegrationResponseParser.parseProducts(responseObject);
        hasMore = IntegrationResponseParser.parseHasMore(responseObject);
        // A refresh clears the old products first, while a next page appends to them: 20, then 20
        // more, gives 40.
        if (isRefresh) {
            products.clear();
        }
        // A null parse result adds nothing, but the titles are still rebuilt and the adapter
        // notified.
        if (loaded != null) {
            products.addAll(loaded);
        }
        // Titles are rebuilt from every product each time, so they match products index for index.
        titles.clear();
        for (Product product : products) {
            titles.add(product.getTitle());
        }
        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
    }
}
