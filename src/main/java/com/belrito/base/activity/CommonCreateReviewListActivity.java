package com.belrito.base.activity;

/** Writes a review of a product (extra "productId"). */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
}
