/*
 * Lists the values of one colour-like facet as a multiple-choice list. It pre-checks and collects
 * those the activity already has selected. Taps toggle a value in selectedItems, which stays in
 * the fragment until the apply button's handler, given this fragment, takes it.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.belrito.base.activity.CommonClickListener;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.theme3.R;
import filters.FilterItem;
import java.util.ArrayList;

/** Filter page for a colour-type filter of CommonFiltersActivity. */
public class FilterColorTypeFragment extends BaseFragment {
    /**
     * The facet key is "color" unless it is changed before onCreateView.
     */
    public String filterKey = "color";
    public ArrayList<FilterItem> selectedItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_color, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        ArrayList<String> colors = activity.facetValues(filterKey);
        ListView list = view.findViewById(R.id.colorList);
        list.setAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_multiple_choice, colors));
        // Prior choices are both checked in the list and copied into selectedItems, so the toggle
        // below starts from the activity's current selection.
        for (int i = 0; i < colors.size(); i++) {
            if (activity.isSelected(filterKey, colors.get(i))) {
                list.setItemChecked(i, true);
                selectedItems.add(CommonFiltersActivity.filterItem(filterKey, colors.get(i)));
            }
        }
        list.setOnItemClickListener((parent, row, position, id) -> {
            // removeIf returns true when a matching value was removed. Otherwise the value was not
            // chosen, so it is added. A tap therefore flips the value either way.
            if (!selectedItems.removeIf(item -> item.value.equals(colors.get(position)))) {
                selectedItems.add(CommonFiltersActivity.filterItem(filterKey, colors.get(position)));
            }
        });
        view.findViewById(R.id.applyButton).setOnClickListener(new CommonClickListener(this, 3));
        return view;
    }
}
