/*
 * Appends one loaded page of reviews to a review list screen on whatever thread runs it. The
 * target must be that activity, and results[0] must be the review page.
 */
package helpers;

import com.belrito.base.activity.CommonReviewListActivity;

import io.swagger.client.model.ProductReviewResponseWrapper;

/** Shows a loaded page of results on the target screen (kind 3: a page of reviews). */
public final class ResultTask implements Runnable {
    public final Object target;
    public final Object[] results;

    public ResultTask(Object target, Object[] results, int kind) {
        this.target = target;
        this.results = results;
    }

    @Override
    public void run() {
        CommonReviewListActivity activity = (CommonReviewListActivity) target;
        ProductReviewResponseWrapper page = (ProductReviewResponseWrapper) results[0];
        // The old list size is the first inserted position, e.g. with 10 reviews held a page of 5
        // notifies positions 10 to 14.
        int start = activity.adapter.reviews.size();
        activity.adapter.reviews.addAll(page.getContent());
        activity.loadedReviewCount += page.getContent().size();
        activity.adapter.notifyItemRangeInserted(start, page.getContent().size());
    }
}
