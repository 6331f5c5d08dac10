/*
 * Loads filter categories and signals that filter data is ready. When sortNeeded is set, every
 * stored category is appended to the activity's list and the list is sorted by ItemNameComparator.
 * In both cases a FilterDataLoadedEvent is posted on the default EventBus.
 */
package com.belrito.base.activity;

import com.belrito.base.util.RealmQueries;

import org.greenrobot.eventbus.EventBus;

import events.FilterDataLoadedEvent;

import java.util.Collections;
import java.util.Objects;

public final class SearchFilterRunnable implements Runnable {
    public final CommonSearchFilterActivity activity;
    public final boolean sortNeeded;

    @Override
    public final void run() {
        CommonSearchFilterActivity commonSearchFilterActivity = this.activity;
        boolean z = this.sortNeeded;
        Objects.requireNonNull(commonSearchFilterActivity);
        if (z) {
            // addAll appends, so categories already in the list remain, and a second run with the
            // flag set adds them again.
            commonSearchFilterActivity.categories.addAll(RealmQueries.getCategories(io.realm.Realm.getDefaultInstance()));
            Collections.sort(commonSearchFilterActivity.categories, ItemNameComparator.INSTANCE);
        }
        EventBus.getDefault().post(new FilterDataLoadedEvent());
    }

    public SearchFilterRunnable(CommonSearchFilterActivity commonSearchFilterActivity, boolean z) {
        this.activity = commonSearchFilterActivity;
        this.sortNeeded = z;
    }
}
