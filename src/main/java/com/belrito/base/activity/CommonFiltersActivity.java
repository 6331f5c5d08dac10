package com.belrito.base.activity;

import filters.FilterItem;
import java.util.ArrayList;

/** The filter pages of a product list; returns the selection. */
public class CommonFiltersActivity extends BelritoBaseActivity {
    public final ArrayList<FilterItem> selectedFilterList = new ArrayList<>();
    public boolean isChanged;

    public void removeSelectedFilters(String key) {
    }

    public void applyFilter(ArrayList<FilterItem> items) {
    }
}
