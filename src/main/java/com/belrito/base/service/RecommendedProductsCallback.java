/*
 * Takes a list of Products as the first result and puts it into the Theme3 product screen's
 * recommended list, then refreshes its adapter. On failure or an empty list it hides the
 * recommendedLy block instead. All view work runs on the UI thread through runOnUiThread.
 */
package com.belrito.base.service;

import android.view.View;

import com.belrito.base.model.Product;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;
import com.belrito.theme3.R;

import java.util.List;

/** Type 1: shows the product screen's recommended products, or hides their block when there are none. */
public final class RecommendedProductsCallback implements BasketResultCallback {
    public final Theme3ProductDetailActivity activity;
    public final int type;

    public RecommendedProductsCallback(Theme3ProductDetailActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(boolean success, Object... results) {
        // Failure, or a call with no results, is handled the same as an empty list.
        List<Product> products = success && results.length > 0 ? (List<Product>) results[0] : null;
        activity.runOnUiThread(() -> {
            if (products == null || products.isEmpty()) {
                activity.findViewById(R.id.recommendedLy).setVisibility(View.GONE);
                return;
            }
            // The list is replaced rather than added to before the adapter is told.
            activity.recommendedProducts.clear();
            activity.recommendedProducts.addAll(products);
            activity.relatedAdapter.notifyDataSetChanged();
        });
    }
}
