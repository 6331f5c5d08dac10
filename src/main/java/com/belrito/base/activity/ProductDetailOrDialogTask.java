/*
 * Wraps two UI tasks, chosen by the constructor that set kind. The product-detail form (kind 0)
 * counts down the activity's pendingRequestCount when flag is true and reports true through the
 * BooleanCallback once the count drops below one. When flag is false it reports false at once. The
 * search form (kind 1) dismisses a dialog and, when flag is true, opens the product detail screen
 * for the holder's product. The owner, flag and payload fields mean different things for each
 * kind.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.model.Product;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.CommonFunctions;

public final class ProductDetailOrDialogTask implements Runnable {
    /**
     * A CustomizeProductDetailActivity for kind 0, a ProductViewHolder for kind 1.
     */
    public final Object owner;
    public final boolean flag;
    /**
     * A BooleanCallback for kind 0, an AlertDialog for kind 1.
     */
    public final Object payload;
    public final int kind;

    public ProductDetailOrDialogTask(CustomizeProductDetailActivity parent, boolean associated,
                                     BooleanCallback callback) {
        this.kind = 0;
        this.owner = parent;
        this.flag = associated;
        this.payload = callback;
    }

    public ProductDetailOrDialogTask(SearchRecentAndPopularFragments.ProductAdapter.ProductViewHolder parent, AlertDialog dialog,
                                     boolean addToWishList) {
        this.kind = 1;
        this.owner = parent;
        this.payload = dialog;
        this.flag = addToWishList;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CustomizeProductDetailActivity customizeProductDetailActivity =
                        (CustomizeProductDetailActivity) this.owner;
                boolean flag = this.flag;
                BooleanCallback booleanCallback = (BooleanCallback) this.payload;
                if (flag) {
                    // With pendingRequestCount 2, the first true task leaves 1 and reports
                    // nothing, and the second leaves 0 and calls onResult(true). A count already
                    // at 0 drops to -1 and still reports true.
                    int remaining = customizeProductDetailActivity.pendingRequestCount - 1;
                    customizeProductDetailActivity.pendingRequestCount = remaining;
                    if (remaining < 1) {
                        booleanCallback.onResult(true);
                        return;
                    }
                    return;
                }
                // A false flag reports false without touching the count.
                booleanCallback.onResult(false);
                return;
            }
            default: {
                SearchRecentAndPopularFragments.ProductAdapter.ProductViewHolder holder =
                        (SearchRecentAndPopularFragments.ProductAdapter.ProductViewHolder) this.owner;
                AlertDialog alertDialog = (AlertDialog) this.payload;
                boolean openProduct = this.flag;
                // The dialog is dismissed whether or not the product is opened.
                alertDialog.dismiss();
                if (openProduct) {
                    // The intent carries the single product id twice: as productId and as a
                    // one-element productIdList with position 0.
                    Intent intent =
                            new Intent(holder.adapter.fragment.getParentActivity(),
                                    CommonFunctions.getActivityClass("productDetail", true));
                    intent.putExtra("productId", ((Product) holder.item.data).getProductId());
                    intent.putExtra("productIdList", new String[]{((Product) holder.item.data).getProductId()});
                    intent.putExtra("position", 0);
                    // The detail screen is started from the fragment's parent activity.
                    holder.adapter.fragment.getParentActivity().startActivity(intent);
                    return;
                }
                return;
            }
        }
    }
}
