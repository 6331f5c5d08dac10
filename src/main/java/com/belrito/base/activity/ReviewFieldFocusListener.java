/*
 * Restyles a review field's label and icon in CommonCreateReviewListActivity when its focus
 * changes. Gaining focus sets the label to color_59 and tints the icon with base_divider. Losing
 * focus sets the label back to color_34.
 */
package com.belrito.base.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.belrito.base.util.CommonFunctions;
import com.belrito.base.view.BelritoTextView;

import res.ColorRes;

public final class ReviewFieldFocusListener implements View.OnFocusChangeListener {
    public final BelritoTextView label;
    public final Drawable icon;

    public ReviewFieldFocusListener(CommonCreateReviewListActivity commonCreateReviewListActivity, BelritoTextView belritoTextView, Drawable drawable) {
        this.activity = commonCreateReviewListActivity;
        this.label = belritoTextView;
        this.icon = drawable;
    }

    public final CommonCreateReviewListActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CommonCreateReviewListActivity activity = this.activity;
        TextView textView = this.label;
        Drawable drawable = this.icon;
        if (hasFocus) {
            textView.setTextColor(activity.getResources().getColor(ColorRes.color_59));
            CommonFunctions.tintDrawable(activity, drawable, activity.getResources().getColor(ColorRes.base_divider), 1);
        } else {
            textView.setTextColor(activity.getResources().getColor(ColorRes.color_34));
        }
    }
}
