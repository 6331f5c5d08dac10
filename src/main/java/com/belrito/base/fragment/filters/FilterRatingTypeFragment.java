package com.belrito.base.fragment.filters;

import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.fragment.BaseFragment;
import filters.FilterItem;
import java.util.ArrayList;

/** Filter page for the rating filter of CommonFiltersActivity. */
public class FilterRatingTypeFragment extends BaseFragment {
    public ArrayList<FilterItem> selectedRatings = new ArrayList<>();
    public RecyclerView recyclerView;
}
