/*
 * Takes the outcome of the product lookup. holder is the tapped search row, and both the host
 * activity and the stored product are reached through it.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.model.Product;
import com.belrito.base.util.CommonFunctions;

/**
 * End of the product fetch for a tapped search entry: the waiting dialog closes and, once the
 * product is stored, its detail screen opens.
 */
public final class UiResultRunnable implements Runnable {
    public final SearchRecentAndPopularFragments.SearchAdapter.ItemHolder holder;
    public final AlertDialog dialog;
    public final boolean found;

    public UiResultRunnable(SearchRecentAndPopularFragments.SearchAdapter.ItemHolder holder, AlertDialog dialog, boolean found) {
        this.holder = holder;
        this.dialog = dialog;
        this.found = found;
    }

    @Override
    public final void run() {
        // Dismissed first, so the dialog closes on both outcomes; when found is false, nothing
        // else happens.
        dialog.dismiss();
        if (found) {
            Activity activity = holder.adapter.fragment.getHostActivity();
            // holder.item.data must be a Product here, or the cast throws.
            String productId = ((Product) holder.item.data).getProductId();
            Intent intent = new Intent(activity, CommonFunctions.getActivityClass("productDetail", true));
            intent.putExtra("productId", productId);
            // The detail screen is given a list holding just this one id, with position 0 pointing
            // at it.
            intent.putExtra("productIdList", new String[]{productId});
            intent.putExtra("position", 0);
            activity.startActivity(intent);
        }
    }
}
