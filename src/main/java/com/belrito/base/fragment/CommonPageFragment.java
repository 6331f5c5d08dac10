/*
 * Shows the page given by the "url" argument in a WebView set up by
 * CommonFunctions.configureWebView. A progress overlay covers the page while it loads and fades
 * out over 300 ms once a page finishes, with PageAnimationListener handling the animation's end.
 * Scripts on the page reach WebCallback through the object named "Android". The navigation bar's
 * back, forward and share buttons each get a listener bound to this fragment.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.ReviewOrBackClickListener;
import com.belrito.base.activity.ToolbarActionClickListener;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import animation.PageAnimation;
import app.callbacks.ActivityRunnable;
import app.callbacks.PageAnimationListener;
import app.callbacks.WebBackClickListener;

/** A content page (argument "url") in a web view, with a progress overlay and back/forward/share buttons. */
public class CommonPageFragment extends BaseFragment {
    public static boolean pageFlag;
    public WebView webView;
    public View progressLayout;
    /**
     * A finished page starts the fade only while this is true; this class only ever sets it to
     * true.
     */
    public boolean progressVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_url, parent, false);
        webView = view.findViewById(R.id.webView);
        progressLayout = view.findViewById(R.id.progressView);
        progressVisible = true;
        view.findViewById(R.id.navigationBar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.back).setOnClickListener(new WebBackClickListener(this));
        view.findViewById(R.id.forward).setOnClickListener(new ReviewOrBackClickListener(this, 2));
        view.findViewById(R.id.share).setOnClickListener(new ToolbarActionClickListener(this, 3));
        CommonFunctions.configureWebView(webView);
        // The interface is registered before loadUrl so it is present when the first page's
        // scripts run.
        webView.addJavascriptInterface(new WebCallback(this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for each finished page, including later navigations, and
                // every one of them reaches this check.
                if (progressVisible) {
                    PageAnimation fade = new PageAnimation();
                    fade.setDuration(300);
                    fade.setListener(new PageAnimationListener(CommonPageFragment.this));
                    progressLayout.startAnimation(fade);
                }
            }
        });
        webView.loadUrl(requireArguments().getString("url"));
        return view;
    }

    /** The page's bridge; it opens the links the page hands over through ActivityRunnable. */
    public static class WebCallback {
        public final CommonPageFragment fragment;

        public WebCallback(CommonPageFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void openUrl(String url, String title) {
            // Methods marked @JavascriptInterface run on a WebView thread rather than the UI
            // thread, hence the hop; requireActivity throws if the fragment has left its activity.
            fragment.requireActivity().runOnUiThread(new ActivityRunnable(this, url, title));
        }

        @JavascriptInterface
        public void openProduct(String productId) {
            // The product id is passed on as the page gave it, and the lookup's result goes to
            // ProductLookupCallback bound to this fragment.
            com.belrito.base.service.PreferenceService.fetchProduct(new graph.ProductRequest(productId),
                    new app.callbacks2.ProductLookupCallback(fragment, productId)::onResult);
        }
    }
}
