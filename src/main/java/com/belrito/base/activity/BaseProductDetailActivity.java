package com.belrito.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Page;
import com.belrito.base.model.ProductTabContent;
import com.belrito.base.model.MetafieldValue;
import com.belrito.base.model.Product;
import com.belrito.base.model.ThemeConfig;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.base.view.BelritoTextView;
import com.belrito.theme3.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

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
        for (MetafieldValue field : product.getMetafields()) {
            if (key.equals(field.getKey())) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * One row per configured page tab whose page is stored, then one per "__tab:<handle>" tag whose
     * tab is stored; a row opens the page in the description tab screen.
     */
    public void setupProductInfoTabs(Product product, WebView webView, LinearLayout tabsLayout) {
        ThemeConfig.ProductTabConfig config = RealmQueries.getThemeConfig(Realm.getDefaultInstance()).getProductTabConfig();
        if (config == null) {
            return;
        }
        tabsLayout.removeAllViews();
        List<Page> pages = new ArrayList<>();
        for (ThemeConfig.ProductTab tab : config.getTabs()) {
            ThemeConfig.TabReference ref = tab.getReference();
            String pageId = "PAGEID".equals(tab.getType()) ? "gid://shopify/Page/" + ref.getPageId()
                    : getMetafieldPageId(product, ref.getNamespace(), ref.getKey());
            pages.add(pageId == null ? null : RealmQueries.findPage(pageId));
        }
        for (String tag : product.getTags()) {
            ProductTabContent tab = tag.contains("__tab") && tag.contains(":") ? RealmQueries.findProductTab(tag.split(":")[1]) : null;
            pages.add(tab == null ? null : (Page) tab.content);
        }
        for (Page page : pages) {
            if (page != null) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_product_info_tab, tabsLayout, false);
                row.setText(page.title);
                row.setOnClickListener(v -> startActivity(new Intent(this, DetailTabDescriptionActivity.class)
                        .putExtra("title", page.title).putExtra("type", "html").putExtra("content", page.body)));
                tabsLayout.addView(row);
            }
        }
    }

    /** The "instalment" integration's offer: the price split into its "count" payments, beside its "logo". */
    public void showInstalments(LinearLayout layout, Double price, String currencyCode, BelritoTextView title, ImageView image) {
        String count = Integration.getIntegrationValue("instalment", "count");
        layout.setVisibility(count == null || price == null ? View.GONE : View.VISIBLE);
        if (layout.getVisibility() == View.VISIBLE) {
            int payments = Integer.parseInt(count);
            title.setText(getString(R.string.instalment_offer, payments, CommonFunctions.formatPrice(String.valueOf(price / payments), currencyCode)));
            String logo = Integration.getIntegrationValue("instalment", "logo");
            if (logo != null) {
                imageloader.ImageLoader.with(this).load(logo).into(image);
            }
        }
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

        /** A story's product card: the product is read from the shop, then its page opens. */
        @android.webkit.JavascriptInterface
        public void productCardClick(String productId, String variantId) {
            String id = CommonFunctions.decodeProductId(productId);
            com.belrito.base.service.PreferenceService.fetchProduct(new graph.ProductRequest(productId), (found, results) -> {
                if (found) {
                    activity.runOnUiThread(() -> activity.startActivity(new Intent(activity, CommonFunctions.getActivityClass("productDetail", true))
                            .putExtra("productId", id).putExtra("productIdList", new String[] {id})));
                }
            });
        }
    }
}
