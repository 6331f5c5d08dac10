/*
 * Robolectric tests that check how the app's WebView screens route shop links to native screens.
 * They call each screen's WebViewClient, WebChromeClient or JavaScript bridge directly through
 * shadows and then read which activity was started. Before each test, a Settings row with routing
 * and interception switched on, the shop domain and one stored collection are written to Realm.
 * request() fakes a tapped, top-level GET request, and next() reduces the next started intent to a
 * class name or to an action plus its data. A true result from shouldOverrideUrlLoading means the
 * screen handled the link itself, and a false one leaves it to the WebView; flows that must first
 * read from the shop are awaited.
 */
package com.belrito.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.activity.PageServicesCompleteCallback;
import com.belrito.base.util.SizeChartClickListener;
import com.belrito.base.model.Page;
import com.belrito.base.model.Product;
import com.belrito.base.model.ThemeConfig;
import sizechart.SizeChart;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import com.belrito.base.activity.CommonBlogActivity;
import com.belrito.base.activity.CommonPickUpActivity;
import com.belrito.base.activity.CommonPolicyInfoActivity;
import com.belrito.base.activity.CommonPreviewWebViewActivity;
import com.belrito.base.activity.CommonShowcaseUrlActivity;
import com.belrito.base.activity.PickUpValueCallback;
import com.belrito.base.fragment.TolstoyFragment;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.activity.Theme3MainTabbarActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;
import java.util.List;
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

import io.realm.Realm;

/** The in-app browser, the description tab and the size guide: shop links routed to native screens. */
@RunWith(RobolectricTestRunner.class)
public class WebRoutingTest {
    /**
     * Kept as a field because several tests switch its routing or interception flag partway
     * through and expect the routing that follows to change.
     */
    private final Settings settings = new Settings();

    @Before
    public void storeConfig() {
        settings.urlRoutingEnabled = true;
        settings.interceptLinks = true;
        ShopConfig shop = new ShopConfig();
        shop.domain = "belrito-demo.myshopify.com";
        // Stored with handle "summer" and id 77 so a link to that collection resolves without
        // asking the shop; an unstored handle is read from the shop first.
        CategoryModel summer = new CategoryModel();
        summer.handle = "summer";
        summer.categoryID = "77";
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.copyToRealm(settings);
            r.copyToRealm(shop);
            r.copyToRealm(summer);
        });
    }

    /**
     * Package-private so other web tests reuse it. The fixed answers describe a top-level GET the
     * user tapped, with no redirect and no headers.
     */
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

    /**
     * Returns null when nothing was started. For an implicit intent it returns the action, a space
     * and the data, for example the view action followed by a phone link. For an explicit intent
     * it returns the component's short class name, which the assertions compare with full class
     * names.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() + " " + intent.getData()
                : intent.getComponent().getShortClassName();
    }

    /**
     * Opens the in-app browser on the shop's about page with a title, as the routing tests below
     * expect.
     */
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

        // A cart-add link is consumed without starting any screen, as the null on the next line
        // shows.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/cart/add?id=1")));
        assertNull(next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/cart")));
        assertEquals(CommonBasketActivity.class.getName(), next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/account/login")));
        assertEquals(CommonLoginActivity.class.getName(), next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/blogs/news/summer-arrivals")));
        // The expected name is written as a string, not a class literal.
        assertEquals("com.belrito.base.activity.BlogArticleDetailActivity", next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:+905551112233")));
        // Non-web schemes such as a phone link are handed to the system with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW + " tel:+905551112233", next(activity));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/orders/1")));
        assertEquals("com.belrito.base.activity.CommonProfileDetailActivity", next(activity));
        // A plain shop page with no native screen is left for the WebView to load.
        assertFalse(client.shouldOverrideUrlLoading(webView, request(shop + "/pages/faq")));

        // Once routing is switched off, even the cart link loads in the WebView and nothing is
        // started.
        settings.urlRoutingEnabled = false;
        assertFalse(client.shouldOverrideUrlLoading(webView, request(shop + "/cart")));
        assertNull(next(activity));
    }

    @Test
    public void pageStartsAndGuideAndTabLinksAreRoutedToo() {
        String shop = "https://belrito-demo.myshopify.com";
        CommonUrlActivity url = openUrlScreen();
        CommonUrlFragment fragment = (CommonUrlFragment) url.getSupportFragmentManager().findFragmentById(R.id.container);
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        // Routing also happens from onPageStarted, so a page reached without
        // shouldOverrideUrlLoading still opens its native screen.
        client.onPageStarted(fragment.webView, shop + "/account/register", null);
        assertEquals("com.belrito.base.activity.CommonSignUpActivity", next(url));
        client.onPageStarted(fragment.webView, shop + "/collections/summer", null);
        // 77 comes from the collection stored in storeConfig, matched by its handle.
        assertEquals("77", shadowOf(url).getNextStartedActivity().getStringExtra("categoryId"));
        client.onPageStarted(fragment.webView, shop + "/orders/1", null);
        assertEquals("com.belrito.base.activity.CommonProfileDetailActivity", next(url));

        SizeGuideActivity guide = Robolectric.buildActivity(SizeGuideActivity.class, new Intent().putExtra("url", shop + "/pages/size-guide")).setup().get();
        WebView guideView = guide.findViewById(R.id.webView);
        // The size guide installs its own WebViewClient, so client is taken again from that
        // screen's WebView.
        client = shadowOf(guideView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(guideView, request(shop + "/account/register")));
        assertEquals("com.belrito.base.activity.CommonSignUpActivity", next(guide));
        assertTrue(client.shouldOverrideUrlLoading(guideView, request(shop + "/collections/summer")));
        assertEquals(CommonCategoryActivity.class.getName(), next(guide));
        assertTrue(client.shouldOverrideUrlLoading(guideView, request(shop + "/orders")));
        assertEquals("com.belrito.base.activity.CommonProfileDetailActivity", next(guide));
        client.onPageStarted(guideView, shop + "/account/login", null);
        assertEquals(CommonLoginActivity.class.getName(), next(guide));
        // Routing a login link from the size guide also finishes the guide.
        assertTrue(guide.isFinishing());

        DetailTabDescriptionActivity tab = Robolectric.buildActivity(DetailTabDescriptionActivity.class,
                new Intent().putExtra("type", "html").putExtra("content", "<p>Care</p>")).setup().get();
        WebView tabView = tab.findViewById(R.id.webView);
        // The description tab has its own client too, with the same routing rules.
        client = shadowOf(tabView).getWebViewClient();
        // A product that isn't stored is read from the shop first.
        assertTrue(client.shouldOverrideUrlLoading(tabView, request(shop + "/products/wool-beanie")));
        // The product is not stored, so the detail screen starts only after the shop has been
        // read.
        assertEquals("gid://shopify/Product/103", Screens.awaitStarted(tab).getStringExtra("productId"));
        assertTrue(client.shouldOverrideUrlLoading(tabView, request(shop + "/account/register")));
        // Sign-up is started for a result here, with the request code this screen uses for it.
        assertEquals(500, shadowOf(tab).getNextStartedActivityForResult().requestCode);
        assertTrue(client.shouldOverrideUrlLoading(tabView, request(shop + "/orders")));
        assertEquals("com.belrito.base.activity.CommonProfileDetailActivity", next(tab));
    }

    @Test
    public void urlScreenShowsLoadingAndSharesThePage() {
        CommonUrlActivity activity = openUrlScreen();
        CommonUrlFragment fragment = (CommonUrlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        // Routing is switched off so the page start below only shows progress and starts no
        // screen.
        settings.urlRoutingEnabled = false;
        client.onPageStarted(fragment.webView, "https://belrito-demo.myshopify.com/pages/faq", null);
        assertEquals(View.VISIBLE, fragment.progressView.getVisibility());
        client.onPageFinished(fragment.webView, "https://belrito-demo.myshopify.com/pages/faq");
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        // With history behind it, the page shows its navigation bar and back steps back.
        shadowOf(fragment.webView).setCanGoBack(true);
        client.onPageStarted(fragment.webView, "https://belrito-demo.myshopify.com/pages/faq", null);
        assertEquals(View.VISIBLE, fragment.navigationBar.getVisibility());
        fragment.backButton.performClick();
        assertEquals(1, shadowOf(fragment.webView).getGoBackInvocations());

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser; the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the URL the screen was opened with, not the page browsed to
        // afterwards.
        assertEquals("https://belrito-demo.myshopify.com/pages/about", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void descriptionTabRoutesLinksAndLeaves() {
        Intent intent = new Intent().putExtra("type", "html").putExtra("content", "<p>Linen</p>");
        DetailTabDescriptionActivity activity = Robolectric.buildActivity(DetailTabDescriptionActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The tab shows its content as data with a base URL instead of loading an address.
        assertEquals("<p>Linen</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        String shop = "https://belrito-demo.myshopify.com";
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/collections/summer")));
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonCategoryActivity.class.getName(), category.getComponent().getClassName());
        // 77 is the stored collection's id, so this link opens its screen at once.
        assertEquals("77", category.getStringExtra("categoryId"));
        // A collection not stored yet is read from the shop first.
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/collections/shoes")));
        assertEquals("gid://shopify/Collection/202", Screens.awaitStarted(activity).getStringExtra("categoryId"));
        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop + "/account/login")));
        // Login from this tab is started for a result, with this request code.
        assertEquals(600, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/care")));
        // Links to other hosts open outside the app with ACTION_VIEW.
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
        // Page start shows a progress dialog rather than an inline view; the latest dialog is the
        // one this screen opened.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        client.onPageFinished(webView, "https://belrito-demo.myshopify.com/pages/size-guide");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The guide still routes shop links natively while it shows its page.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://belrito-demo.myshopify.com/cart")));
        assertEquals(CommonBasketActivity.class.getName(), next(activity));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageOpensLinksTheBridgeHandsOverAndGoesBack() throws Exception {
        CommonUrlActivity host = openUrlScreen();
        CommonPageFragment page = new CommonPageFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", "https://belrito-demo.myshopify.com/pages/about");
        page.setArguments(args);
        // A page fragment replaces the browser's own fragment in the same container, so the host
        // activity becomes the one that starts screens.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, "https://belrito-demo.myshopify.com/pages/about");
        // Idles one second of main-thread time so the delayed hiding of the progress view has run
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(page.progressVisible);
        assertEquals(View.GONE, page.progressLayout.getVisibility());

        // Both the page's and the browser's bridges are registered under the name "Android".
        CommonPageFragment.WebCallback bridge = (CommonPageFragment.WebCallback) shadowOf(page.webView).getJavascriptInterface("Android");
        bridge.openUrl("https://belrito-demo.myshopify.com/pages/faq", "FAQ");
        // Bridge calls start their screens through posted work, hence the awaited start.
        Intent opened = Screens.awaitStarted(host);
        assertEquals(CommonUrlActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("FAQ", opened.getStringExtra("title"));
        bridge.openProduct("gid://shopify/Product/102");
        assertEquals("gid://shopify/Product/102", Screens.awaitStarted(host).getStringExtra("productId"));

        shadowOf(page.webView).setCanGoBack(true);
        page.getView().findViewById(R.id.back).performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        // Share uses a chooser here too; the shared text is the page's starting URL.
        page.getView().findViewById(R.id.share).performClick();
        assertEquals("https://belrito-demo.myshopify.com/pages/about",
                ((Intent) shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The URL screen's own bridge opens the links its page hands over too.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommonUrlFragment()).commitNow();
        // A product that comes after the page was left is dropped: the shop's worker thread lives on.
        java.util.concurrent.ExecutorService shop = com.belrito.BelritoApplication.instance.getGraphClient().dispatcher;
        Thread worker = shop.submit(Thread::currentThread).get();
        // The page behind this bridge has been removed, so the product that arrives is dropped
        // instead of opening a screen.
        bridge.openProduct("gid://shopify/Product/102");
        assertSame(worker, shop.submit(Thread::currentThread).get());
        CommonUrlFragment url = (CommonUrlFragment) host.getSupportFragmentManager().findFragmentById(R.id.container);
        ((CommonUrlFragment.UrlHandler) shadowOf(url.webView).getJavascriptInterface("Android")).openUrl("https://belrito-demo.myshopify.com/pages/faq", "FAQ");
        assertEquals("FAQ", Screens.awaitStarted(host).getStringExtra("title"));
    }

    @Test
    public void blogLinkFindsItsBlogBehindADialog() {
        CommonUrlActivity activity = openUrlScreen();
        WebView webView = ((CommonUrlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A blog link is claimed at once, but the blog screen starts only after its id has been
        // looked up behind a dialog.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://belrito-demo.myshopify.com/blogs/news")));
        Intent blog = Screens.awaitStarted(activity);
        assertEquals(CommonBlogActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("gid://shopify/Blog/601", blog.getStringExtra("blogId"));
        assertEquals("News", blog.getStringExtra("blogName"));
        // The lookup dialog is dismissed once the blog screen has started.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        client.shouldOverrideUrlLoading(webView, request("https://belrito-demo.myshopify.com/blogs/none"));
        // For an unknown blog, the poll ends once the dialog is gone, and no screen is started.
        Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing() ? null : true);
        assertNull(next(activity));
    }

    @Test
    public void urlScreenHidesItsLoadingOverlayAndGoesFullscreenForVideo() {
        CommonUrlActivity activity = openUrlScreen();
        CommonUrlFragment fragment = (CommonUrlFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        WebChromeClient chrome = shadowOf(fragment.webView).getWebChromeClient();
        // The loading overlay is visible from the start and hides once progress reaches 100.
        assertTrue(fragment.isLoading);
        assertEquals(View.VISIBLE, fragment.container.getVisibility());
        chrome.onProgressChanged(fragment.webView, 100);
        assertFalse(fragment.isLoading);
        assertEquals(View.GONE, fragment.container.getVisibility());

        boolean[] hidden = new boolean[1];
        // The callback records whether the custom view's hide callback is invoked when fullscreen
        // ends.
        chrome.onShowCustomView(new View(activity), () -> hidden[0] = true);
        int fullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking with the two flags checks them while ignoring any other window flags.
        assertEquals(fullscreen, activity.getWindow().getAttributes().flags & fullscreen);
        chrome.onHideCustomView();
        // Hiding the custom view clears both flags and runs the callback passed to
        // onShowCustomView.
        assertEquals(0, activity.getWindow().getAttributes().flags & fullscreen);
        assertTrue(hidden[0]);
    }

    @Test
    public void menuValuesOpenTheWebPagesOnTheMainScreen() {
        Theme3MainTabbarActivity main = Robolectric.buildActivity(Theme3MainTabbarActivity.class).setup().get();
        String about = "https://belrito-demo.myshopify.com/pages/about";
        // The menu value picks the fragment type; the last argument carries that entry's address
        // or id.
        CommonUrlFragment url = CommonFunctions.createFragment("url", false, main, about);
        main.loadFragment(R.id.container, main, url, about, null);
        // Idling runs the fragment transaction so the WebView exists and has loaded the address
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(about, shadowOf(url.webView).getLastLoadedUrl());
        CommonPageFragment page = CommonFunctions.createFragment("page", false, main, about);
        main.loadFragment(R.id.container, main, page, about, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(about, shadowOf(page.webView).getLastLoadedUrl());
        // Loyalty and feed values map to their fragment classes; the numeric arguments are only
        // passed through.
        assertTrue(CommonFunctions.createFragment("loyalty", false, main, "5") instanceof CommonLoyaltyFragment);
        assertTrue(CommonFunctions.createFragment("tolstoy", false, main, "6") instanceof TolstoyFragment);
    }

    @Test
    public void previewShowsLoadingUntilThePageReportsItsUrl() {
        ShopConfig shop = new ShopConfig();
        shop.websiteUrl = "https://belrito-demo.myshopify.com";
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(shop));
        Intent intent = new Intent().putExtra("from", "preview");
        CommonPreviewWebViewActivity activity = Robolectric.buildActivity(CommonPreviewWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Page start shows the progress bar, and page finish alone does not hide it.
        client.onPageStarted(webView, shop.websiteUrl, null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        client.onPageFinished(webView, shop.websiteUrl);
        // On finish, the screen loads a javascript: URL that reports the page's address through
        // the bridge named "android", lowercase.
        assertEquals("javascript:window.android.onUrlChange(window.location.href);", shadowOf(webView).getLastLoadedUrl());
        ((CommonPreviewWebViewActivity.UrlBridge) shadowOf(webView).getJavascriptInterface("android")).onUrlChange(shop.websiteUrl);
        // The bridge callback hides the progress bar through posted work, so the test polls for
        // it.
        Screens.await(() -> activity.progressBar.getVisibility() == View.GONE ? true : null);

        assertTrue(client.shouldOverrideUrlLoading(webView, request(shop.websiteUrl + "/products/linen-shirt")));
        // In the preview, shop product links open outside with ACTION_VIEW instead of natively.
        assertEquals(Intent.ACTION_VIEW + " " + shop.websiteUrl + "/products/linen-shirt", next(activity));
        activity.findViewById(R.id.share).performClick();
        // Share here starts the push-notification composer for a result, request code 1, tagged in
        // the from extra.
        ShadowActivity.IntentForResult notification = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, notification.requestCode);
        assertEquals("create_push_notification", notification.intent.getStringExtra("from"));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickUpButtonsDriveTheCheckoutPage() {
        Intent intent = new Intent().putExtra("url", "https://belrito-demo.myshopify.com/checkouts/c1");
        CommonPickUpActivity activity = Robolectric.buildActivity(CommonPickUpActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals("https://belrito-demo.myshopify.com/checkouts/c1", web.getLastLoadedUrl());
        // Page finish evaluates JavaScript whose answer goes to a PickUpValueCallback, which the
        // buttons depend on.
        web.getWebViewClient().onPageFinished(activity.webView, web.getLastLoadedUrl());
        assertTrue(web.getLastEvaluatedJavascriptCallback() instanceof PickUpValueCallback);
        activity.findViewById(R.id.pickUpButton).performClick();
        // The pick-up button injects a script that clicks the button in the third list item.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().endsWith("li:nth-child(3) > button').click()"));
        activity.findViewById(R.id.continueButton).performClick();
        assertEquals("javascript:document.querySelector('#continue_button').click()", web.getLastLoadedUrl());
    }

    @Test
    public void showcaseAndPolicyPagesStepForwardAndClose() {
        Intent intent = new Intent().putExtra("url", "https://belrito-demo.myshopify.com/pages/lookbook");
        CommonShowcaseUrlActivity showcase = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, intent).setup().get();
        // With no forward history, the forward button does nothing.
        showcase.findViewById(R.id.forward).performClick();
        assertEquals(0, shadowOf(showcase.webView).getGoForwardInvocations());
        shadowOf(showcase.webView).pushEntryToHistory("https://belrito-demo.myshopify.com/pages/lookbook");
        shadowOf(showcase.webView).pushEntryToHistory("https://belrito-demo.myshopify.com/pages/summer");
        // Two history entries and one step back give the WebView a forward entry, so the next
        // forward click calls goForward once.
        showcase.webView.goBack();
        showcase.findViewById(R.id.forward).performClick();
        assertEquals(1, shadowOf(showcase.webView).getGoForwardInvocations());
        showcase.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(showcase).getNextStartedActivity().getAction());

        // Reuses the same intent object; putExtra overwrites its url and adds a title.
        intent.putExtra("url", "https://belrito-demo.myshopify.com/policies/refund-policy").putExtra("title", "Refunds");
        CommonPolicyInfoActivity policy = Robolectric.buildActivity(CommonPolicyInfoActivity.class, intent).setup().get();
        // Only the title text is expected on the policy screen.
        assertEquals(List.of("Refunds"), Screens.visibleTexts(policy));
        policy.findViewById(R.id.back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void productScreenOpensItsPageTabsAndSizeGuide() {
        ThemeConfig theme = new ThemeConfig();
        theme.productTabConfig = new ThemeConfig.ProductTabConfig();
        ThemeConfig.ProductTab tab = new ThemeConfig.ProductTab();
        tab.type = "PAGEID";
        tab.reference = new ThemeConfig.TabReference();
        // 801 matches the numeric tail of the stored page's global id, which is how the tab finds
        // its page.
        tab.reference.pageId = 801L;
        theme.productTabConfig.tabs.add(tab);
        Page shipping = new Page();
        shipping.id = "gid://shopify/Page/801";
        shipping.title = "Shipping";
        shipping.body = "<p>Two days</p>";
        Product shirt = new Product();
        shirt.productId = "1001";
        Realm.getDefaultInstance().executeTransaction(r -> {
            r.copyToRealm(theme);
            r.copyToRealm(shipping);
            r.copyToRealm(shirt);
        });
        // The product screen builds its tabs through this callback once the pages are stored.
        BaseProductDetailActivity screen = Robolectric.buildActivity(BaseProductDetailActivity.class).create().get();
        LinearLayout tabs = new LinearLayout(screen);
        // Reporting success makes the callback add one tab view per configured tab into the given
        // layout, through posted work that the idle call below runs.
        new PageServicesCompleteCallback(screen, shirt, new WebView(screen), tabs).onComplete(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shipping", ((TextView) tabs.getChildAt(0)).getText().toString());
        tabs.getChildAt(0).performClick();
        Intent description = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailTabDescriptionActivity.class.getName(), description.getComponent().getClassName());
        // Clicking a page tab opens the description screen with the page body as its content.
        assertEquals("<p>Two days</p>", description.getStringExtra("content"));

        SizeChart chart = new SizeChart();
        chart.setUrl("https://belrito-demo.myshopify.com/pages/size-guide");
        // Clicking the size chart opens the size guide on the chart's URL.
        new SizeChartClickListener(screen, chart, 1).onClick(tabs);
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(SizeGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(chart.getUrl(), guide.getStringExtra("url"));
    }
}
