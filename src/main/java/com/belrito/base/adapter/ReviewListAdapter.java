/*
 * Shows product reviews, each with a title, body, author name, star rating and helpful count. They
 * come from the public reviews list, which the owner fills and then notifies. Each holder keeps
 * this adapter and the position of its latest bind. The like button's ReviewOrBackClickListener
 * gets the holder on every bind. voteReview sends a vote through the integration API on the
 * application's shared client and drops the answer.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ReviewOrBackClickListener;
import com.belrito.base.service.ApiResultCallback;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReviewDTO;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Product review rows with like/dislike votes. */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {
    public Context context;
    /**
     * Binds read this list by index, so after any change from outside the adapter must be
     * notified.
     */
    public List<ProductReviewDTO> reviews = new ArrayList<>();

    public ReviewListAdapter(Context context) {
        this.context = context;
    }

    /** Sends the helpful / not helpful vote for a review; the buttons are already disabled, so the answer is not awaited. */
    public static void voteReview(ReviewListAdapter adapter, Context context, ProductReviewDTO review, boolean helpful) {
        // The callback's body is empty, so neither success nor failure changes anything on screen.
        new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).voteProductReviewAsync(review.id, helpful,
                new ApiResultCallback<>((success, results) -> { }));
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        // Kept so the row's review can be found from the holder. It goes stale if items are
        // inserted or removed without a rebind.
        holder.itemPosition = position;
        ProductReviewDTO review = reviews.get(position);
        holder.title.setText(review.title);
        holder.body.setText(review.body);
        holder.name.setText(review.name);
        // A null rating shows as zero stars instead of failing when unboxed; the helpful count
        // below is handled the same way.
        holder.rating.setRating(review.rating == null ? 0 : review.rating);
        ((TextView) holder.likeButton).setText(context.getString(R.string.review_helpful, review.helpful == null ? 0 : review.helpful));
        // A new listener is set on each bind. It holds this holder rather than the review, so it
        // sees the holder's current adapter and itemPosition.
        holder.likeButton.setOnClickListener(new ReviewOrBackClickListener(holder, 1));
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /** Keeps its adapter, which the like button's click listener reads. */
    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewListAdapter adapter;
        public int itemPosition;
        public final TextView title;
        public final TextView body;
        public final TextView name;
        public final MaterialRatingBar rating;
        public final View likeButton;
        public final View dislikeButton;

        /**
         * Looks the views up once per holder, so binds need no findViewById.
         */
        public ReviewHolder(ReviewListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            title = itemView.findViewById(R.id.reviewTitle);
            body = itemView.findViewById(R.id.reviewBody);
            name = itemView.findViewById(R.id.reviewName);
            rating = itemView.findViewById(R.id.reviewRating);
            likeButton = itemView.findViewById(R.id.likeButton);
            dislikeButton = itemView.findViewById(R.id.dislikeButton);
        }
    }
}
