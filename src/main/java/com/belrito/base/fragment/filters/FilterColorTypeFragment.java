package com.belrito.base.fragment.filters;

import com.belrito.base.fragment.BaseFragment;
import filters.FilterItem;
import java.util.ArrayList;

/** Filter page for a colour-type filter of CommonFiltersActivity. */
public class FilterColorTypeFragment extends BaseFragment {
    public String filterKey;
    public ArrayList<FilterItem> selectedItems = new ArrayList<>();
}
