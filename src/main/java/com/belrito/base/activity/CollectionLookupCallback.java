/*
 * Handles the end of a collection fetch started from a description tab: it hides the tab's
 * progress and, if the fetch succeeded and the collection with the given handle is now in Realm,
 * opens that collection's category screen.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.model.CategoryModel;
import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.util.RealmQueries;

import io.realm.Realm;

/**
 * A collection link from a description tab was fetched: the progress goes and the collection's
 * category screen opens when the collection is now stored.
 */
public final class CollectionLookupCallback implements BasketResultCallback {
    public final DetailTabDescriptionActivity activity;
    public final String handle;

    public CollectionLookupCallback(DetailTabDescriptionActivity activity, String handle) {
        this.activity = activity;
        this.handle = handle;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        activity.runOnUiThread(() -> {
            activity.getProgressLayout().setVisibility(View.GONE);
            // After a failed fetch the store isn't consulted; a failure and an unknown handle both
            // just hide the progress and open nothing.
            CategoryModel collection = success ? RealmQueries.findCollectionByHandle(Realm.getDefaultInstance(), handle) : null;
            if (collection != null) {
                Intent intent = new Intent(activity, CommonCategoryActivity.class);
                intent.putExtra("categoryId", collection.categoryID);
                activity.startActivity(intent);
            }
        });
    }
}
