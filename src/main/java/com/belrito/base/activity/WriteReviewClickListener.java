/*
 * Opens CommonCreateReviewListActivity from a review list, passing the list's productId as the
 * productId extra.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class WriteReviewClickListener implements View.OnClickListener {
    public final CommonReviewListActivity activity;

    public WriteReviewClickListener(CommonReviewListActivity commonReviewListActivity) {
        this.activity = commonReviewListActivity;
    }

    @Override
    public final void onClick(View v) {
        CommonReviewListActivity commonReviewListActivity = activity;
        Objects.requireNonNull(commonReviewListActivity);
        Intent intent = new Intent(commonReviewListActivity, CommonCreateReviewListActivity.class);
        // The id is read at click time, so a later change to productId on the list is picked up.
        intent.putExtra("productId", commonReviewListActivity.productId);
        commonReviewListActivity.startActivity(intent);
    }
}
