package callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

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

    /** Kiwi lists the charts that fit the product; with none, the link stays hidden. */
    public void onResponse(String body) {
        try {
            if (new JSONObject(body).getJSONArray("sizings").length() > 0) {
                activity.showSizeChart(layout, sizeChart);
                return;
            }
        } catch (JSONException e) {
        }
        layout.setVisibility(View.GONE);
    }

    public void onError() {
        layout.setVisibility(View.GONE);
    }
}
