package com.belrito.base.fragment.filters;

import com.belrito.base.fragment.BaseFragment;

/** Filter page for the category tree of CommonFiltersActivity. */
public class FilterHierarchyTypeFragment extends BaseFragment {
}
