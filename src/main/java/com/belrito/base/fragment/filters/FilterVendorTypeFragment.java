/*
 * Shows the values of the "vendor" facet as a multiple-choice list. onCreateView only binds an
 * empty list. showVendors, called once the view exists, fills vendors from the activity's facets
 * and checks the vendors already selected. Taps toggle FilterItems in selectedVendors until the
 * apply button's handler takes them.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.FilterClickListener;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.theme3.R;
import filters.FilterItem;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

/** Filter page for the vendor filter of CommonFiltersActivity. */
public class FilterVendorTypeFragment extends BaseFragment {
    public ArrayList<FilterItem> selectedVendors = new ArrayList<>();
    /**
     * The adapter is built on this same list object, so adding to it and calling
     * notifyDataSetChanged updates the rows.
     */
    public final ArrayList<String> vendors = new ArrayList<>();
    public ListView vendorList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_vendor, container, false);
        vendorList = view.findViewById(R.id.vendorList);
        vendorList.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_multiple_choice, vendors));
        // A tap removes the vendor if it was chosen, otherwise it adds a new "vendor" item, so
        // each tap flips the choice.
        vendorList.setOnItemClickListener((parent, row, position, id) -> {
            if (!selectedVendors.removeIf(item -> item.value.equals(vendors.get(position)))) {
                FilterItem item = new FilterItem();
                item.key = "vendor";
                item.value = vendors.get(position);
                selectedVendors.add(item);
            }
        });
        view.findViewById(R.id.applyButton).setOnClickListener(new FilterClickListener(this, 2));
        return view;
    }

    /** Lists the vendors of the screen's facets, checking those chosen before. */
    public void showVendors() {
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        // A null facets array yields no vendors. Only facets whose field is "vendor" add values,
        // e.g. [{field:"price"}, {field:"vendor", values:[{value:"A"}, {value:"B"}]}] gives [A,
        // B].
        for (int i = 0; activity.facets != null && i < activity.facets.length(); i++) {
            JSONObject facet = activity.facets.optJSONObject(i);
            JSONArray values = facet.optJSONArray("values");
            for (int j = 0; "vendor".equals(facet.optString("field")) && j < values.length(); j++) {
                vendors.add(values.optJSONObject(j).optString("value"));
            }
        }
        ((ArrayAdapter<?>) vendorList.getAdapter()).notifyDataSetChanged();
        // A previous choice is checked only if its vendor is listed, at the first index where it
        // appears.
        for (FilterItem item : activity.selectedFilterList) {
            if ("vendor".equals(item.key) && vendors.contains(item.value)) {
                vendorList.setItemChecked(vendors.indexOf(item.value), true);
                selectedVendors.add(item);
            }
        }
    }
}
