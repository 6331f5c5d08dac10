package com.belrito.base.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.belrito.base.model.Product;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/** Base of the product detail screens: shared helpers for the product page. */
public class BaseProductDetailActivity extends BelritoBaseActivity {
    /** Volley queue of the screen's third-party requests, made on first use. */
    public RequestQueue requestQueue;

    // The subclasses take their product events through @Subscribe methods.
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void initializeScreen() {
    }

    public Handler getMainHandler() {
        return getHandler();
    }

    /** The page id that the product's metafield (namespace, key) names. */
    public String getMetafieldPageId(Product product, String namespace, String key) {
        return null;
    }

    public void setupProductInfoTabs(Product product, WebView webView, LinearLayout tabsLayout) {
    }

    public void showInstalments(LinearLayout layout, Double price, String currencyCode, BelritoTextView title, ImageView image) {
    }

    /** Joins the values with commas, as query parameters want them. */
    public String listToString(List<?> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    /** The JavaScript interface ("Android") of the product page's story web view. */
    public static class Bridge {
        public final BaseProductDetailActivity activity;

        public Bridge(BaseProductDetailActivity activity) {
            this.activity = activity;
        }
    }
}
