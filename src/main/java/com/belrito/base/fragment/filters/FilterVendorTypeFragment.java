package com.belrito.base.fragment.filters;

import com.belrito.base.fragment.BaseFragment;
import filters.FilterItem;
import java.util.ArrayList;

/** Filter page for the vendor filter of CommonFiltersActivity. */
public class FilterVendorTypeFragment extends BaseFragment {
    public ArrayList<FilterItem> selectedVendors = new ArrayList<>();
}
