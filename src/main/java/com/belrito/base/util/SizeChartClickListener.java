package com.belrito.base.util;

import android.app.Activity;
import android.view.View;

import sizechart.SizeChart;

/** Opens a product's size chart page in the app's URL screen. */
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
        UrlNavigator.Launcher.open(activity, sizeChart.getTitle(), sizeChart.getUrl(), 0);
    }
}
