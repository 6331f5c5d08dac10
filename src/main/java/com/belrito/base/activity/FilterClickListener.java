/*
 * Handles clicks for three screens, chosen by mode. Mode 0 leaves the order detail screen. Mode 1
 * focuses the search field of the integration search filter screen, opens the keyboard and posts a
 * mode event on the default EventBus. Any other mode applies the vendor types selected in a filter
 * fragment.
 */
package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.belrito.base.fragment.filters.FilterVendorTypeFragment;
import com.belrito.base.model.Integration;
import com.belrito.base.util.CommonFunctions;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FilterClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((CommonOrderDetailActivity) target).onBackPressed();
                return;
            case 1:
                IntegrationSearchFilterActivity integrationSearchFilterActivity = (IntegrationSearchFilterActivity) target;
                integrationSearchFilterActivity.searchInput.requestFocus();
                CommonFunctions.showKeyboard(integrationSearchFilterActivity);
                // Search-only integrations post a SEARCH event with no filters. Others post a
                // FILTER event that carries the activity's current filters.
                if (Integration.isSearchOnly()) {
                    EventBus.getDefault().post(new e9.SearchModeEvent("SEARCH"));
                    return;
                }
                e9.SearchModeEvent filterEvent = new e9.SearchModeEvent("FILTER");
                filterEvent.filters = integrationSearchFilterActivity.filters;
                EventBus.getDefault().post(filterEvent);
                return;
            default:
                // The fragment must be attached to a CommonFiltersActivity, because getActivity()
                // is cast to it.
                FilterVendorTypeFragment filterVendorTypeFragment = (FilterVendorTypeFragment) target;
                ((CommonFiltersActivity) filterVendorTypeFragment.getActivity()).applyFilter(filterVendorTypeFragment.selectedVendors);
                return;
        }
    }
}
