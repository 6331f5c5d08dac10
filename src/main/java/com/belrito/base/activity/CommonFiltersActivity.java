package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.service.SearchService;
import com.belrito.theme3.R;
import filters.FilterItem;
import java.util.ArrayList;
import org.json.JSONArray;

/** The filter pages of a product list; returns the selection. */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public final ArrayList<FilterItem> selectedFilterList = new ArrayList<>();
    public boolean isChanged;
    /** The search integration's facets for the list: fields with their values and counts. */
    public JSONArray facets;
    public TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_filters);
        findViewById(R.id.backButton).setOnClickListener(new ToolbarClickListener(this, 0));
        countText = findViewById(R.id.countText);
        ArrayList<FilterItem> selected = (ArrayList<FilterItem>) getIntent().getSerializableExtra("selectedFilterList");
        if (selected != null) {
            selectedFilterList.addAll(selected);
        }
        FilterVendorTypeFragment vendors = new FilterVendorTypeFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.filterContainer, vendors).commitNow();
        String category = getIntent().getStringExtra("categoryId");
        String url = SearchService.buildUrl(category == null ? null : new String(Base64.decode(category, Base64.NO_WRAP)), null, 1, 1);
        SearchService.search(url, new FilterResultCallback(this, ok -> vendors.showVendors()));
    }

    public void removeSelectedFilters(String key) {
        selectedFilterList.removeIf(item -> item.key.equals(key));
    }

    /** Hands the vendor choice, with the other pages' choices, back to the product list. */
    public void applyFilter(ArrayList<FilterItem> items) {
        removeSelectedFilters("vendor");
        selectedFilterList.addAll(items);
        setResult(RESULT_OK, new Intent().putExtra("selectedFilterList", selectedFilterList));
        finish();
    }
}
