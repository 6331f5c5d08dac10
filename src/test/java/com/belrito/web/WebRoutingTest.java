package com.belrito.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.Screens;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCategoryActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonUrlActivity;
import com.belrito.base.activity.DetailTabDescriptionActivity;
import com.belrito.base.activity.SizeGuideActivity;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.model.CategoryModel;
import com.belrito.base.model.Settings;
import com.belrito.base.model.ShopConfig;
import com.belrito.theme3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import io.realm.m0_2;

/** The in-app browser, the description tab and the size guide: shop links routed to native screens. */
@RunWith(RobolectricTestRunner.class)
public class WebRoutingTest {
    private final Settings settings = new Settings();

    @Before
    public void storeConfig() {
        settings.urlRoutingEnabled = true;
        settings.interceptLinks = true;
        ShopConfig shop = new ShopConfig();
        shop.domain = "belrito-demo.myshopify.com";
        CategoryModel summer = new CategoryModel();
        summer.handle = "summer";
        summer.categoryID = "77";
        m0_2.P().executeTransaction(r -> {
            r.copyToRealm(settings);
            r.copyToRealm(shop);
            r.copyToRealm(summer);
        });
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getShortClassName();
    }

    private CommonUrlActivity openUrlScreen() {
        Intent intent = new Intent().putExtra("url", "https://belrito-demo.myshopify.com/pages/about").putExtra("title", "About");
        return Robolectric.buildActivity(CommonUrlActivity.class, intent).setup().get();
    }

    @Test
    public void urlScreenRoutesShopLinksNatively() {
        CommonUrlActivity activity = openUrlScreen();
        CommonUrlFragment fragment = (CommonUrlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        WebView webView = fragment.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals("https://belrito-demo.myshopify.com/pages/about", shadowOf(webView).getLastLoadedUrl());
        String shop = "https://belrito-demo.myshopify.com";

        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/cart/add?id=1")));
        assertNull(next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/cart")));
        assertEquals(CommonBasketActivity.class.getName(), next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/account/login")));
        assertEquals(CommonLoginActivity.class.getName(), next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/blogs/news")));
        assertEquals("com.belrito.base.activity.BlogArticleDetailActivity", next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:+905551112233")));
        assertEquals(Intent.ACTION_VIEW + " tel:+905551112233", next(activity));
        assertFalse(client.shouldOverrideUrlLoading(webView, request(shop + "/pages/faq")));

        settings.urlRoutingEnabled = false;
        assertFalse(client.shouldOverrideUrlLoading(webView, request(shop + "/cart")));
        assertNull(next(activity));
    }

    @Test
    public void urlScreenShowsLoadingAndSharesThePage() {
        CommonUrlActivity activity = openUrlScreen();
        CommonUrlFragment fragment = (CommonUrlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        settings.urlRoutingEnabled = false;
        client.onPageStarted(fragment.webView, "https://belrito-demo.myshopify.com/pages/faq", null);
        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
        client.onPageFinished(fragment.webView, "https://belrito-demo.myshopify.com/pages/faq");
        assertEquals(View.GONE, fragment.progressView.getVisibility());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://belrito-demo.myshopify.com/pages/about", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void descriptionTabRoutesLinksAndLeaves() {
        Intent intent = new Intent().putExtra("type", "html").putExtra("content", "<p>Linen</p>");
        DetailTabDescriptionActivity activity = Robolectric.buildActivity(DetailTabDescriptionActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals("<p>Linen</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        String shop = "https://belrito-demo.myshopify.com";
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/collections/summer")));
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("77", category.getStringExtra("categoryId"));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/account/login")));
        assertEquals(600, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/care")));
        assertEquals(Intent.ACTION_VIEW + " https://example.org/care", next(activity));
        // With interception off, links of a tab that is not a "url" tab still open outside.
        settings.interceptLinks = false;
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/cart")));
        assertEquals(Intent.ACTION_VIEW + " " + shop + "/cart", next(activity));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sizeGuideShowsLoadingUntilThePageLoads() {
        Intent intent = new Intent().putExtra("url", "https://belrito-demo.myshopify.com/pages/size-guide");
        SizeGuideActivity activity = Robolectric.buildActivity(SizeGuideActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "https://belrito-demo.myshopify.com/pages/size-guide", null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        client.onPageFinished(webView, "https://belrito-demo.myshopify.com/pages/size-guide");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://belrito-demo.myshopify.com/cart")));
        assertEquals(CommonBasketActivity.class.getName(), next(activity));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageOpensLinksTheBridgeHandsOverAndGoesBack() {
        CommonUrlActivity host = openUrlScreen();
        CommonPageFragment page = new CommonPageFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", "https://belrito-demo.myshopify.com/pages/about");
        page.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://belrito-demo.myshopify.com/pages/about");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(page.progressVisible);
        assertEquals(View.GONE, page.progressLayout.getVisibility());

        ((CommonPageFragment.WebCallback) shadowOf(page.webView).getJavascriptInterface("Android"))
                .openUrl("https://belrito-demo.myshopify.com/pages/faq", "FAQ");
        Intent opened = Screens.awaitStarted(host);
        assertEquals(CommonUrlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("FAQ", opened.getStringExtra("title"));

        shadowOf(page.webView).setCanGoBack(true);
        page.getView().findViewById(R.id.back).performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
    }
}
