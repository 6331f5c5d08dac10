/*
 * On click, reveals the review form of a CommonReviewListActivity. The overlay is made visible and
 * faded in, then the form layout is made visible and slid up. Both animations use the activity's
 * animationDuration.
 */
package com.belrito.base.activity;

import android.view.View;

import animation.Technique;
import animation.ViewAnimator;

public final class ReviewButtonClickListener implements View.OnClickListener {
    public final CommonReviewListActivity activity;

    public ReviewButtonClickListener(CommonReviewListActivity commonReviewListActivity) {
        this.activity = commonReviewListActivity;
    }

    @Override
    public final void onClick(View view) {
        CommonReviewListActivity activity = this.activity;
        // Each view is made visible before its animation starts, so it is drawn while the
        // animation plays.
        activity.overlayView.setVisibility(View.VISIBLE);
        ViewAnimator.Composer fadeIn = ViewAnimator.with(Technique.FadeIn);
        fadeIn.duration = activity.animationDuration;
        fadeIn.playOn(activity.overlayView);
        activity.reviewFormLayout.setVisibility(View.VISIBLE);
        ViewAnimator.Composer slideUp = ViewAnimator.with(Technique.SlideInUp);
        slideUp.duration = activity.animationDuration;
        slideUp.playOn(activity.reviewFormLayout);
    }
}
