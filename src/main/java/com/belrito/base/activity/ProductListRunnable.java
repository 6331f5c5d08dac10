/*
 * Runnable whose behavior is chosen by a mode. Mode 0 gathers filters from the default Realm,
 * schedules a delayed action on the main thread, marks filters as loaded on the application and
 * posts a FilterChangedEvent. Every other mode returns at once. The two shared instances cover
 * mode 0 and mode 1.
 */
package com.belrito.base.activity;

import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.os.Looper;

import com.belrito.BelritoApplication;
import com.belrito.base.util.RealmQueries;

import events.FilterChangedEvent;

import io.realm.Realm;

import java.util.ArrayList;

public final class ProductListRunnable implements Runnable {

    /**
     * Instance that reloads the search filters.
     */
    public static final ProductListRunnable FIRST_INSTANCE = new ProductListRunnable(0);

    /**
     * Instance that does nothing when run.
     */
    public static final ProductListRunnable SECOND_INSTANCE = new ProductListRunnable(1);

    /**
     * Mode to determine what is run.
     */
    public final int mode;

    public ProductListRunnable(final int __mode) {

        mode = __mode;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0: {

                ArrayList list = new ArrayList<>();
                // Saved filter ids, when present and non-empty, limit the query to those filters;
                // a null or empty id list falls back to all filters.
                if (RealmQueries.getFilterSettings(Realm.getDefaultInstance()).getFilterIds() != null
                        && RealmQueries.getFilterSettings(Realm.getDefaultInstance()).getFilterIds().size() > 0) {
                    list.addAll(RealmQueries.getFiltersByIds(Realm.getDefaultInstance(),
                            RealmQueries.getFilterSettings(Realm.getDefaultInstance()).getFilterIds()));
                } else {
                    list.addAll(RealmQueries.getAllFilters(Realm.getDefaultInstance()));
                }
                new Handler(Looper.getMainLooper()).postDelayed(v1.NoOp.ACTION, 150L);
                // The flag is set before the event is posted, so subscribers reacting to
                // FilterChangedEvent already see filtersLoaded as true.
                BelritoApplication.instance.filtersLoaded = true;
                EventBus.getDefault().post(new FilterChangedEvent());
                break;
            }
            default: {

                break;
            }
        }
    }
}
