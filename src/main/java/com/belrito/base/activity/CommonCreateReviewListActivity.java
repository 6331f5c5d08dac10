/*
 * Collects a star rating, a name, a title and a review text for one product, and posts them as a
 * ProductReviewDTO. onCreate binds the fields and gives each one its focus listener. send checks
 * the input, builds the review from the trimmed texts and the productId extra, and calls
 * createProductReviewAsync behind a non-cancelable loading dialog. DialogResultCallback receives
 * the outcome through ApiResultCallback.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.service.ApiResultCallback;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.view.BelritoEditText;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme3.R;

import io.swagger.client.api.IntegrationEndpointsApi;
import io.swagger.client.model.ProductReviewDTO;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** Writes a review of a product (extra "productId"). */
public class CommonCreateReviewListActivity extends BelritoBaseActivity {
    public MaterialRatingBar ratingBar;
    public BelritoEditText nameInput;
    public BelritoEditText titleInput;
    public BelritoEditText bodyInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_review);
        ratingBar = findViewById(R.id.reviewRating);
        nameInput = findViewById(R.id.nameInput);
        titleInput = findViewById(R.id.titleInput);
        bodyInput = findViewById(R.id.bodyInput);
        findViewById(R.id.backBtn).setOnClickListener(new BackPressClickListener(this, 0));
        BelritoTextView nameLabel = findViewById(R.id.nameLabel);
        BelritoTextView titleLabel = findViewById(R.id.titleLabel);
        // Each label is handed over with its start-side compound drawable, which is index 0 of
        // getCompoundDrawablesRelative.
        nameInput.setOnFocusChangeListener(new ReviewFieldFocusListener(this, nameLabel, nameLabel.getCompoundDrawablesRelative()[0]));
        titleInput.setOnFocusChangeListener(new ReviewFieldFocusListener(this, titleLabel, titleLabel.getCompoundDrawablesRelative()[0]));
        // The body field gets a different listener, which is also given the field's surrounding
        // container.
        bodyInput.setOnFocusChangeListener(new ReviewFocusListener(this, bodyInput, (FrameLayout) findViewById(R.id.bodyContainer)));
        findViewById(R.id.sendButton).setOnClickListener(v -> send());
    }

    /** A review needs stars, a name and a text; the title may stay empty. */
    void send() {
        String name = nameInput.getText().toString().trim();
        String body = bodyInput.getText().toString().trim();
        // The stars are rounded to a whole number, so 0.4 counts as no rating and 0.5 counts as
        // one star.
        int rating = Math.round(ratingBar.getRating());
        if (rating < 1 || TextUtils.isEmpty(name) || TextUtils.isEmpty(body)) {
            // With no stars, the rating message shows even when the name or the text is missing
            // too; otherwise the fields message shows.
            new AlertDialogBuilder(this).showMessage(getString(rating < 1 ? R.string.review_rating_required : R.string.review_fields_required),
                    getString(R.string.button_title_ok).toUpperCase(), null, true);
            return;
        }
        ProductReviewDTO review = new ProductReviewDTO();
        review.productId = getIntent().getStringExtra("productId");
        review.rating = rating;
        review.name = name;
        // An empty title is sent as an empty string.
        review.title = titleInput.getText().toString().trim();
        review.body = body;
        AlertDialog dialog = new AlertDialog.Builder(this).setView(R.layout.dialog_loading).setCancelable(false).show();
        new IntegrationEndpointsApi(BelritoApplication.instance.apiClient).createProductReviewAsync(review,
                new ApiResultCallback<>(new DialogResultCallback(this, dialog)));
    }
}
