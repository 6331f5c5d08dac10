package com.belrito.base.activity;

import android.view.View;

/** The reviews of a product, loaded page by page. */
public class CommonReviewListActivity extends BelritoBaseActivity {
    public String productId;
    public View overlayView;
    public View reviewFormLayout;
    public long animationDuration;
    public int currentPage;
    public long totalReviewCount;
    public long loadedReviewCount;

    public void loadReviews() {
    }

    public void loadReviews(int page, int offset) {
    }
}
