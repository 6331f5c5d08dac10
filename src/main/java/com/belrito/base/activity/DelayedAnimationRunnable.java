package com.belrito.base.activity;

import android.view.View;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Kind 2 ends the product screen's entry animation: the pager fades back in over the image. */
public final class DelayedAnimationRunnable implements Runnable {
    public final Object target;

    public DelayedAnimationRunnable(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        Theme3ProductDetailActivity activity = (Theme3ProductDetailActivity) target;
        activity.getViewPager().setAlpha(1f);
        activity.animationImage.setVisibility(View.GONE);
    }
}
