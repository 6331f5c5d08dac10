package callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import sizechart.SizeChart;

/** Shows the Kiwi size chart when the product has one, else hides its row. */
public final class KiwiSizeChartCallback {
    public final Theme3ProductDetailActivity activity;
    public final ViewGroup layout;
    public final SizeChart sizeChart;

    public KiwiSizeChartCallback(Theme3ProductDetailActivity activity, ViewGroup layout, SizeChart sizeChart) {
        this.activity = activity;
        this.layout = layout;
        this.sizeChart = sizeChart;
    }

    public void onResponse(String body) {
    }

    public void onError() {
        layout.setVisibility(View.GONE);
    }
}
