/*
 * Handles one page of product reviews for CommonReviewListActivity and keeps requesting pages
 * until enough have arrived in this round. offset carries the number of reviews already fetched in
 * the round into each further request.
 */
package com.belrito.base.activity;

import com.belrito.base.service.BasketResultCallback;

import helpers.ResultTask;
import io.swagger.client.model.ProductReviewResponseWrapper;
import uitasks.ActivityTask;

public final class ReviewPageLoadCallback implements BasketResultCallback {
    public final CommonReviewListActivity activity;
    public final int                      offset;

    public ReviewPageLoadCallback(CommonReviewListActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        CommonReviewListActivity activity = this.activity;
        int offset = this.offset;
        // ActivityTask with kind 2 is posted on every result, success or failure, before anything
        // else.
        activity.runOnUiThread(new ActivityTask(activity, 2));
        if (success) {
            // currentPage and totalReviewCount are updated on the callback's thread before
            // ResultTask with kind 3 posts the results.
            activity.currentPage++;
            activity.totalReviewCount = ((ProductReviewResponseWrapper) results[0]).getTotal();
            activity.runOnUiThread(
                    new ResultTask(activity, results, 3));
            // With offset 4 and 3 new reviews, loadedCount is 7. With a total of 50 and
            // loadedReviewCount 20, remaining is 30 and the limit is 10, so page loading continues
            // with offset 7. With remaining 6 the limit is 6, and 7 stops it.
            int loadedCount = ((ProductReviewResponseWrapper) results[0]).getContent().size() + offset;
            long remaining = activity.totalReviewCount - activity.loadedReviewCount;
            // Keep loading until at most ten of the remaining reviews are fetched
            if (loadedCount < (remaining > 9 ? 10 : remaining)) {
                activity.loadReviews(activity.currentPage, loadedCount);
            }
        }
    }
}
