/*
 * Holds the product list's filter selection while the customer moves through the filter pages,
 * then hands the whole list back. onCreate seeds selectedFilterList from the intent, attaches the
 * vendor page at once and runs a search for the category. The search's callback then asks the
 * vendor page to show its vendors, and the color, rating and hierarchy pages open over it. Pages
 * read values through facetValues and the selection through isSelected. applyFilter swaps in the
 * vendor choice and returns the list with RESULT_OK.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.belrito.base.fragment.filters.FilterColorTypeFragment;
import com.belrito.base.fragment.filters.FilterHierarchyTypeFragment;
import com.belrito.base.fragment.filters.FilterRatingTypeFragment;
import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.service.SearchService;
import com.belrito.theme3.R;
import filters.FilterItem;
import java.util.ArrayList;
import org.json.JSONArray;

/** The filter pages of a product list; returns the selection. */
public class CommonFiltersActivity extends BelritoBaseActivity {
    /**
     * The selection returned to the caller; isSelected, removeSelectedFilters and applyFilter all
     * work on this one list.
     */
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
        // Without the extra, the selection starts empty.
        ArrayList<FilterItem> selected = (ArrayList<FilterItem>) getIntent().getSerializableExtra("selectedFilterList");
        if (selected != null) {
            selectedFilterList.addAll(selected);
        }
        FilterVendorTypeFragment vendors = new FilterVendorTypeFragment();
        // commitNow attaches the vendor page before the search starts, so it is in place when the
        // callback calls showVendors and when openPage looks up the container's fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.filterContainer, vendors).commitNow();
        String category = getIntent().getStringExtra("categoryId");
        // The categoryId extra is Base64 text that is decoded back to a string; without the extra,
        // the search runs with no category.
        String url = SearchService.buildUrl(category == null ? null : new String(Base64.decode(category, Base64.NO_WRAP)), null, 1, 1);
        // The lambda calls showVendors whatever value ok has.
        SearchService.search(url, new FilterResultCallback(this, ok -> vendors.showVendors()));
        findViewById(R.id.colorButton).setOnClickListener(v -> openPage(new FilterColorTypeFragment()));
        findViewById(R.id.ratingButton).setOnClickListener(v -> openPage(new FilterRatingTypeFragment()));
        findViewById(R.id.hierarchyButton).setOnClickListener(v -> openPage(new FilterHierarchyTypeFragment()));
    }

    /** Shows a filter page over the vendor page; back returns to it. */
    public void openPage(Fragment page) {
        // Hides the fragment the container currently reports and adds the new page; addToBackStack
        // lets back undo both steps together.
        getSupportFragmentManager().beginTransaction().hide(getSupportFragmentManager().findFragmentById(R.id.filterContainer))
                .add(R.id.filterContainer, page).addToBackStack(null).commit();
    }

    /** The values of one of the facets, e.g. "color". */
    public ArrayList<String> facetValues(String field) {
        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; facets != null && i < facets.length(); i++) {
            JSONArray list = facets.optJSONObject(i).optJSONArray("values");
            // The field test sits in the loop condition, so facets of other fields add nothing.
            // For example, "color" with the values red and blue gives [red, blue], and while
            // facets is still null the result is empty.
            for (int j = 0; field.equals(facets.optJSONObject(i).optString("field")) && j < list.length(); j++) {
                values.add(list.optJSONObject(j).optString("value"));
            }
        }
        return values;
    }

    /** Whether a value is among the chosen filters. */
    public boolean isSelected(String key, String value) {
        // Both the key and the value have to match exactly.
        return selectedFilterList.stream().anyMatch(item -> item.key.equals(key) && item.value.equals(value));
    }

    public void removeSelectedFilters(String key) {
        selectedFilterList.removeIf(item -> item.key.equals(key));
    }

    /** Hands the vendor choice, with the other pages' choices, back to the product list. */
    public void applyFilter(ArrayList<FilterItem> items) {
        // Old vendor entries are removed first, so applying again does not duplicate them; for
        // example, [vendor=A, color=red] plus a new [vendor=B] gives [color=red, vendor=B].
        removeSelectedFilters("vendor");
        selectedFilterList.addAll(items);
        setResult(RESULT_OK, new Intent().putExtra("selectedFilterList", selectedFilterList));
        finish();
    }

    public static FilterItem filterItem(String key, String value) {
        FilterItem item = new FilterItem();
        item.key = key;
        item.value = value;
        return item;
    }
}
