package com.belrito.base.service;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Brings the product screen's image pager back to the page it showed. */
public final class LastPositionRunnable implements Runnable {
    public final Theme3ProductDetailActivity activity;
    public final int position;

    public LastPositionRunnable(Theme3ProductDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(position);
    }
}
