/*
 * Fills the product page's review row when the review request reports back. On failure nothing
 * changes. Otherwise the first result is read as a review wrapper, and on the UI thread the count
 * text, rating bar and row visibility are set.
 */
package productdetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.base.service.BasketResultCallback;
import io.swagger.client.model.ProductReviewResponseWrapper;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Shows the product's review summary (count and average) on the product page. */
public final class ReviewCallback implements BasketResultCallback {
    public final Theme3ProductDetailActivity activity;
    public final LinearLayout row;
    public final TextView count;
    public final MaterialRatingBar ratingBar;

    public ReviewCallback(Theme3ProductDetailActivity activity, LinearLayout row, TextView count, MaterialRatingBar ratingBar) {
        this.activity = activity;
        this.row = row;
        this.count = count;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        if (!success) {
            // A failed request leaves the row in whatever state it already had.
            return;
        }
        // The first result must be a ProductReviewResponseWrapper. The cast happens before
        // posting, on the calling thread.
        ProductReviewResponseWrapper reviews = (ProductReviewResponseWrapper) results[0];
        activity.runOnUiThread(() -> {
            // The row stays hidden until the product has a review.
            if (reviews.getTotal() != null && reviews.getTotal() > 0) {
                // Example: a total of 12 shows "(12)".
                count.setText("(" + reviews.getTotal() + ")");
                // A null average shows zero stars; otherwise the value is narrowed to float, so an
                // average of 4.5 sets 4.5.
                ratingBar.setRating(reviews.getAverage() == null ? 0f : reviews.getAverage().floatValue());
                row.setVisibility(View.VISIBLE);
            }
        });
    }
}
