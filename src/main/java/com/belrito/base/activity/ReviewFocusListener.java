/*
 * Restyles a review input and its container in CommonCreateReviewListActivity when focus changes.
 * Gaining focus sets the hint to color_34 and the container background to color_59. Losing focus
 * sets the background to base_divider.
 */
package com.belrito.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.belrito.base.view.BelritoEditText;

import res.ColorRes;

public final class ReviewFocusListener implements View.OnFocusChangeListener {
    public final BelritoEditText input;
    public final FrameLayout container;

    public ReviewFocusListener(CommonCreateReviewListActivity commonCreateReviewListActivity, BelritoEditText belritoEditText, FrameLayout frameLayout) {
        this.activity = commonCreateReviewListActivity;
        this.input = belritoEditText;
        this.container = frameLayout;
    }

    public final CommonCreateReviewListActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CommonCreateReviewListActivity activity = this.activity;
        EditText editText = this.input;
        FrameLayout frameLayout = this.container;
        if (hasFocus) {
            editText.setHintTextColor(activity.getResources().getColor(ColorRes.color_34));
            frameLayout.setBackgroundColor(activity.getResources().getColor(ColorRes.color_59));
        } else {
            frameLayout.setBackgroundColor(activity.getResources().getColor(ColorRes.base_divider));
        }
    }
}
