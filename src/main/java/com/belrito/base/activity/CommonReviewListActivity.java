/*
 * Shows a product's reviews and loads them in pages as the list is scrolled. loadReviews() clears
 * the list and asks for page 0. The scroll listener asks for currentPage once the list has reached
 * its end, provided no request is running and fewer reviews are loaded than totalReviewCount. Each
 * request goes through ReviewPageLoadCallback with the activity and an offset, and the progress
 * view doubles as the busy marker.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.adapter.ReviewListAdapter;
import com.belrito.base.service.ApiResultCallback;
import com.belrito.theme3.R;

import io.swagger.client.api.IntegrationEndpointsApi;

/** The reviews of a product, loaded page by page. */
public class CommonReviewListActivity extends BelritoBaseActivity {
    /** The backend pages reviews in fives; ReviewPageLoadCallback chains pages up to ten at a time. */
    static final int PAGE_SIZE = 5;
    public String productId;
    public View overlayView;
    public View reviewFormLayout;
    public View progressView;
    public ReviewListAdapter adapter;
    /**
     * The platform's short animation time, in milliseconds.
     */
    public long animationDuration;
    public int currentPage;
    /**
     * The total at which loading stops, followed by the count loaded so far; loadReviews() resets
     * only the latter.
     */
    public long totalReviewCount;
    public long loadedReviewCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        productId = getIntent().getStringExtra("productId");
        animationDuration = getResources().getInteger(android.R.integer.config_shortAnimTime);
        overlayView = findViewById(R.id.overlayView);
        reviewFormLayout = findViewById(R.id.reviewFormLayout);
        progressView = findViewById(R.id.progressView);
        findViewById(R.id.backBtn).setOnClickListener(new ProductShareClickListener(this, 0));
        findViewById(R.id.retryButton).setOnClickListener(new ShareOrMenuClickListener(this, 0));
        findViewById(R.id.reviewButton).setOnClickListener(new ReviewButtonClickListener(this));
        findViewById(R.id.writeReviewButton).setOnClickListener(new WriteReviewClickListener(this));
        RecyclerView list = findViewById(R.id.reviewsRv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReviewListAdapter(this);
        list.setAdapter(adapter);
        // The next reviews are asked for when the list is scrolled to its end.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // For example, with 12 reviews in all and 10 loaded, a page is asked for, while
                // with 12 loaded none is; while totalReviewCount is still 0, scrolling never
                // loads.
                if (!view.canScrollVertically(1) && progressView.getVisibility() != View.VISIBLE && loadedReviewCount < totalReviewCount) {
                    // Showing the progress view first keeps further scroll events from starting a
                    // second request.
                    progressView.setVisibility(View.VISIBLE);
                    loadReviews(currentPage, 0);
                }
            }
        });
        loadReviews();
    }

    /** Loads the reviews again from the first page. */
    public void loadReviews() {
        currentPage = 0;
        loadedReviewCount = 0;
        // Clearing first keeps a reload from showing old reviews twice.
        adapter.reviews.clear();
        adapter.notifyDataSetChanged();
        progressView.setVisibility(View.VISIBLE);
        loadReviews(0, 0);
    }

    public void loadReviews(int page, int offset) {
        // Pages are counted from 0, and each holds PAGE_SIZE reviews.
        new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).getProductReviewsAsync(productId, page, PAGE_SIZE,
                new ApiResultCallback<>(new ReviewPageLoadCallback(this, offset)));
    }
}
