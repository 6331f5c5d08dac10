/*
 * Searches the shop's products by text and narrows them to one category, with a barcode scan able
 * to fill in the text. onCreate binds two lists to adapters over titles and categoryNames, wires
 * the buttons, registers on the EventBus and starts the first load. FilterDataLoadedEvent rebuilds
 * the category names, SearchSourceEvent switches between picking a category and typing, and
 * applyFilter fetches the products and filters them. categories and categoryNames keep the same
 * row order, so a checked row index picks the matching category.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.belrito.base.model.CategoryModel;
import com.belrito.base.model.Product;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.FilterDataLoadedEvent;
import scanner.ScanIntegrator;
import searchevents.SearchSourceEvent;

/** Search over the products and categories, with a barcode scan. */
public class CommonSearchFilterActivity extends BelritoBaseActivity {
    /**
     * Category rows in display order; categoryNames is rebuilt from this list, so index i in
     * either list is the same category.
     */
    public final List<CategoryModel> categories = new ArrayList<>();
    public final ArrayList<String> categoryNames = new ArrayList<>();
    public final ArrayList<String> titles = new ArrayList<>();
    /**
     * Replaced by each applyFilter rather than cleared, and kept row for row with titles.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public EditText searchInput;
    public ListView categoryList;
    public ListView productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_search_filter);
        searchInput = findViewById(R.id.searchInput);
        categoryList = findViewById(R.id.categoryList);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, categoryNames));
        productList = findViewById(R.id.productList);
        productList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        // The lambda reads the products field when a row is tapped, so it gets the list that
        // applyFilter built last and the tapped position matches its titles.
        productList.setOnItemClickListener((parent, view, position, id) -> CommonFunctions.openProductDetail(this, products, position));
        findViewById(R.id.scanButton).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.filterButton).setOnClickListener(new ClickActionListener2(this, 2));
        findViewById(R.id.applyButton).setOnClickListener(new MultiClickListener(this, 2));
        // Paired with the unregister in onDestroy, so the bus holds no reference to a destroyed
        // screen.
        EventBus.getDefault().register(this);
        // run() is called directly rather than posted, so it executes on the main thread inside
        // onCreate.
        new SearchFilterRunnable(this, true).run();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onFilterDataLoaded(FilterDataLoadedEvent event) {
        // Cleared first so that a repeated event rebuilds the names instead of appending them
        // twice.
        categoryNames.clear();
        for (CategoryModel category : categories) {
            categoryNames.add(category.getName());
        }
        ((ArrayAdapter<?>) categoryList.getAdapter()).notifyDataSetChanged();
    }

    /** The filter button: the category choice when there are categories, else the text search. */
    @Subscribe
    public void onSearchSource(SearchSourceEvent event) {
        // Only the "CATEGORY" source shows the list; any other source hides it and puts the focus
        // in the text box.
        categoryList.setVisibility("CATEGORY".equals(event.source) ? View.VISIBLE : View.GONE);
        if (!"CATEGORY".equals(event.source)) {
            searchInput.requestFocus();
        }
    }

    /** Lists the shop's products matching the text, in the chosen category if any. */
    public void applyFilter() {
        int chosen = categoryList.getCheckedItemPosition();
        // With no checked row the position is INVALID_POSITION and category stays null, which lets
        // every fetched product through.
        String category = chosen == ListView.INVALID_POSITION ? null : categories.get(chosen).getName();
        // The typed text is quoted and sent as a "query:" search; the result is handled with
        // runOnUiThread because it rebuilds the lists behind the adapters.
        CollectionService.fetchProducts("query:" + CollectionService.quoted(searchInput.getText().toString()), (success, results) -> runOnUiThread(() -> {
            // A fresh list is made before the loop, so on failure the loop walks this empty list
            // and the screen ends up with no results.
            products = new ArrayList<>();
            titles.clear();
            for (Product product : success ? (List<Product>) results[0] : products) {
                // Category matching is by name. Example: 3 results, 2 of them with "Shoes" in
                // their collections and "Shoes" checked, give 2 rows.
                if (category == null || product.collections.contains(category)) {
                    products.add(product);
                    titles.add(product.getTitle());
                }
            }
            ((ArrayAdapter<?>) productList.getAdapter()).notifyDataSetChanged();
        }));
    }

    /** A scanned barcode is searched as typed text. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ScanIntegrator.REQUEST_CODE && resultCode == RESULT_OK) {
            // The scanned text replaces whatever was typed, and the filter runs again with it.
            searchInput.setText(data.getStringExtra("SCAN_RESULT"));
            applyFilter();
        }
    }
}
