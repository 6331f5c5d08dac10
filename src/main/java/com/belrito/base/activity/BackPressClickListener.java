/*
 * Routes a click to onBackPressed of the activity chosen by kind: 0 for
 * CommonCreateReviewListActivity, 1 for CommonPreviewWebViewActivity, and any other value for
 * CustomizeProductDetailActivity.
 */
package com.belrito.base.activity;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * Accepts any BelritoBaseActivity; the cast in onClick throws if the activity does not match
     * kind.
     */
    public BackPressClickListener(BelritoBaseActivity belritoBaseActivity, int kind) {
        this.kind = kind;
        this.target = belritoBaseActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((CommonCreateReviewListActivity) this.target).onBackPressed();
                return;

            case 1:
                ((CommonPreviewWebViewActivity) this.target).onBackPressed();
                return;
            default:
                ((CustomizeProductDetailActivity) this.target).onBackPressed();
        }
    }
}
