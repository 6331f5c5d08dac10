/*
 * Offers the ratings 5 down to 1 as a five-row checkable list. The fragment copies the activity's
 * "rating" filters into selectedRatings, and taps toggle ratings there. When the view is
 * destroyed, the activity's rating entries are replaced with this copy, so choices reach the
 * activity only then.
 */
package com.belrito.base.fragment.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.belrito.base.activity.ClickActionListener;
import com.belrito.base.activity.CommonFiltersActivity;
import com.belrito.base.fragment.BaseFragment;
import com.belrito.theme3.R;
import filters.FilterItem;
import java.util.ArrayList;

/** Filter page for the rating filter of CommonFiltersActivity: minimum ratings 5 to 1. */
public class FilterRatingTypeFragment extends BaseFragment {
    /**
     * A working copy of the rating choices. The activity's list is changed only in onDestroyView.
     */
    public ArrayList<FilterItem> selectedRatings = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_rating, container, false);
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        // Seeds the copy with the activity's existing "rating" entries, in their order.
        activity.selectedFilterList.stream().filter(item -> item.key.equals("rating")).forEach(selectedRatings::add);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Rows run from the highest rating down. Position 0 gives "5" and position 4 gives
                // "1".
                String rating = String.valueOf(5 - position);
                CheckedTextView row = (CheckedTextView) holder.itemView;
                row.setText(getString(R.string.filter_rating_up, rating));
                row.setChecked(selectedRatings.stream().anyMatch(item -> item.value.equals(rating)));
                row.setOnClickListener(v -> {
                    // This toggles the rating. If matching entries were removed it was chosen,
                    // otherwise a new "rating" entry is added.
                    if (!selectedRatings.removeIf(item -> item.value.equals(rating))) {
                        selectedRatings.add(CommonFiltersActivity.filterItem("rating", rating));
                    }
                    // The row is rebound so that onBindViewHolder recomputes its checked state
                    // from selectedRatings.
                    notifyItemChanged(position);
                });
            }

            @Override
            public int getItemCount() {
                // The list always has exactly five rows, matching ratings 5 to 1.
                return 5;
            }
        });
        view.findViewById(R.id.clearButton).setOnClickListener(new ClickActionListener(this, 2));
        return view;
    }

    /** Leaving the page keeps its choice among the screen's filters. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CommonFiltersActivity activity = (CommonFiltersActivity) getActivity();
        // Removal comes before the add, so the activity ends with exactly this fragment's ratings
        // and no duplicates of earlier ones.
        activity.removeSelectedFilters("rating");
        activity.selectedFilterList.addAll(selectedRatings);
    }
}
