/*
 * Opens the showcase web screen on a fixed page URL and drives its WebView through Robolectric's
 * shadow, which loads nothing by itself. The loading flag and the loading view change only when
 * the client's onPageFinished is called. The JavaScript interface registered as "Android" is then
 * called directly: a product link is resolved by its handle to a shop product id before the
 * product screen opens. A URL call opens the generic URL screen with its url and title. With
 * fallbackToTitle set, an empty url makes the title serve as the URL.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belrito.Screens;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The showcase web page (a chat or showcase link): loading view, and the page's calls into the app. */
@RunWith(RobolectricTestRunner.class)
public class ShowcaseUrlPageTest {
    /**
     * The URL passed to the screen, and the one the WebView is expected to load.
     */
    private static final String PAGE = "https://demo.belrito.test/pages/lookbook";

    @Test
    public void pageHidesItsLoadingViewAndOpensLinkedProductsAndUrls() {
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class,
                new Intent().putExtra("url", PAGE)).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        // Until the page reports that it has finished, loading is true and the loading view is
        // shown.
        assertTrue(page.loading);
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        // The shadow WebView never finishes a page by itself, so the client's callback is called
        // by hand.
        web.getWebViewClient().onPageFinished(page.webView, PAGE);
        assertFalse(page.loading);
        assertEquals(View.GONE, page.loadingView.getVisibility());

        CommonShowcaseUrlActivity.JsBridge bridge = (CommonShowcaseUrlActivity.JsBridge) web.getJavascriptInterface("Android");
        // The link goes in the second argument here; the handle linen-shirt resolves to product
        // 101, which the test waits for because the lookup answers later.
        bridge.openProduct(null, "https://demo.belrito.test/products/linen-shirt", 7);
        Intent product = Screens.awaitStarted(page);
        assertEquals(Theme3ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("gid://shopify/Product/101", product.getStringExtra("productId"));

        // Both the URL and the title are forwarded as extras to the URL screen.
        bridge.openUrl("https://demo.belrito.test/pages/summer", "Summer");
        Intent url = Screens.awaitStarted(page);
        assertEquals(CommonUrlActivity.class.getName(), url.getComponent().getClassName());
        assertEquals("https://demo.belrito.test/pages/summer", url.getStringExtra("url"));
        assertEquals("Summer", url.getStringExtra("title"));
    }

    @Test
    public void titleStandsInForAMissingUrlAndAnUnknownProductOpensNothing() {
        CommonShowcaseUrlActivity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class,
                new Intent().putExtra("url", PAGE)).setup().get();
        CommonShowcaseUrlActivity.JsBridge bridge =
                (CommonShowcaseUrlActivity.JsBridge) shadowOf(page.webView).getJavascriptInterface("Android");
        // With fallbackToTitle set, an empty url makes the title value serve as the URL, and no
        // title extra is sent.
        page.fallbackToTitle = true;
        bridge.openUrl("", "https://demo.belrito.test/pages/winter");
        Intent url = Screens.awaitStarted(page);
        assertEquals("https://demo.belrito.test/pages/winter", url.getStringExtra("url"));
        assertNull(url.getStringExtra("title"));

        // The store answers in order: the unknown handle's answer comes before the known one's.
        bridge.openProduct("https://demo.belrito.test/products/no-such-thing", null, 7);
        bridge.openProduct("https://demo.belrito.test/products/linen-shirt", null, 7);
        // The link is in the first argument this time; the unknown handle opens nothing, so after
        // the known product's screen no other started intent is pending.
        assertEquals("gid://shopify/Product/101", Screens.awaitStarted(page).getStringExtra("productId"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
