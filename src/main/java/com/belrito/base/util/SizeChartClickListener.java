/*
 * Click listener that opens the size guide screen for a size chart.
 */
package com.belrito.base.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.SizeGuideActivity;

import sizechart.SizeChart;

/** Opens a product's size chart page in the size guide screen. */
public final class SizeChartClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SizeChart sizeChart;
    public final int type;

    public SizeChartClickListener(Activity activity, SizeChart sizeChart, int type) {
        this.activity = activity;
        this.sizeChart = sizeChart;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The chart's title and URL travel as the "title" and "url" extras; they are read when the
        // click happens, not when the listener is built.
        activity.startActivity(new Intent(activity, SizeGuideActivity.class).putExtra("title", sizeChart.getTitle())
                .putExtra("url", sizeChart.getUrl()));
    }
}
