package com.belrito.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Product review rows with like/dislike votes. */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ReviewHolder> {
    public Context context;
    public List<Object> reviews = new ArrayList<>();

    /** Sends the helpful / not helpful vote for a review. */
    public static void voteReview(ReviewListAdapter adapter, Context context, Object review, boolean helpful) {
    }

    @Override
    public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewHolder(this, new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(ReviewHolder holder, int position) {
        holder.itemPosition = position;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    /** Keeps its adapter in an explicit this$0 field, the name the click listener uses. */
    public static class ReviewHolder extends RecyclerView.ViewHolder {
        public final ReviewListAdapter this$0;
        public int itemPosition;
        public View likeButton;
        public View dislikeButton;

        public ReviewHolder(ReviewListAdapter adapter, View itemView) {
            super(itemView);
            this.this$0 = adapter;
        }
    }
}
