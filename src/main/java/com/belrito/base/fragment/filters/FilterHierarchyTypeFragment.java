/*
 * Lists the "productType" facet values as a single-choice list with the current selection checked.
 * A tap replaces any chosen product type in the activity's filter list with the tapped one, marks
 * the filters changed and goes back.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.activity.FilterBackClickListener;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.theme3.R;
import java.util.ArrayList;

/** Filter page for the category tree of CommonFiltersActivity: picking a product type goes back with it. */
public class FilterHierarchyTypeFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_hierarchy, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        ArrayList<String> types = activity.facetValues("productType");
        ListView list = view.findViewById(R.id.categoryList);
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_single_choice, types));
        for (int i = 0; i < types.size(); i++) {
            // The checked state is set per row from the activity, so rows not selected are
            // explicitly unchecked.
            list.setItemChecked(i, activity.isSelected("productType", types.get(i)));
        }
        list.setOnItemClickListener((parent, row, position, id) -> {
            // Any earlier product type is removed first, so at most one "productType" entry is
            // left after the add.
            activity.removeSelectedFilters("productType");
            activity.selectedFilterList.add(CommonFiltersActivity.filterItem("productType", types.get(position)));
            // The flag is set before going back, so the change is recorded whatever onBackPressed
            // does next.
            activity.isChanged = true;
            activity.onBackPressed();
        });
        view.findViewById(R.id.pageBack).setOnClickListener(new FilterBackClickListener(this, 1));
        return view;
    }
}
