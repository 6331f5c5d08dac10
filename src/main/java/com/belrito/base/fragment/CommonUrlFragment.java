/*
 * Shows a shop URL in a WebView with loading, fullscreen and page-to-app link hooks. onCreateView
 * binds the views to public fields and sets up the WebView. It then starts loading the url field
 * through WebViewLoader. The callback objects are given the fragment itself and work through those
 * public fields. Pages hand links to the app through the "Android" JavaScript bridge, whose calls
 * are moved onto the UI thread.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belrito.base.activity.ShareOrMenuClickListener;
import com.belrito.base.activity.ToolbarClickListener;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.FullscreenHelper;
import com.belrito.theme3.R;

import java.util.ArrayList;

import app.callbacks.CommonUrlWebViewClient;
import app.callbacks.UrlFullscreenCallback;
import app.callbacks.UrlLoadingCallback;
import app.callbacks.UrlOpenTask;
import app.web.WebViewLoader;

/** In-app browser for shop URLs, with back/forward navigation. */
public class CommonUrlFragment extends BaseFragment {
    /**
     * The url must be assigned before onCreateView runs, because it is read there and is not taken
     * from the arguments.
     */
    public String url;
    public WebView webView;
    public View container;
    public View progressView;
    public ImageView backButton;
    public ImageView forwardButton;
    public View navigationBar;
    /**
     * Set to true just before loading starts, together with showing the loading container.
     */
    public boolean isLoading;
    /** URLs already sent to native screens, so the same link is not opened twice. */
    public ArrayList<String> openedUrls = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_url, parent, false);
        container = view.findViewById(R.id.loadingContainer);
        webView = view.findViewById(R.id.webView);
        progressView = view.findViewById(R.id.progressView);
        backButton = view.findViewById(R.id.back);
        forwardButton = view.findViewById(R.id.forward);
        navigationBar = view.findViewById(R.id.navigationBar);
        backButton.setOnClickListener(new ToolbarClickListener(this, 2));
        view.findViewById(R.id.share).setOnClickListener(new ShareOrMenuClickListener(this, 1));
        CommonFunctions.configureWebView(webView);
        // Page scripts reach UrlHandler under the global name "Android", e.g. Android.openUrl(url,
        // title).
        webView.addJavascriptInterface(new UrlHandler(this), "Android");
        webView.setWebViewClient(new CommonUrlWebViewClient(this));
        isLoading = true;
        container.setVisibility(View.VISIBLE);
        // Fullscreen content is attached to the activity's decor view, so it can cover the whole
        // window rather than just this fragment.
        FullscreenHelper fullscreen = new FullscreenHelper((ViewGroup) requireActivity().getWindow().getDecorView(),
                new UrlFullscreenCallback(this));
        new WebViewLoader(webView, new UrlLoadingCallback(this), fullscreen).load(url);
        return view;
    }

    /**
     * Only ever shows the bar. No shown code hides it again.
     */
    public void showNavigationBar() {
        navigationBar.setVisibility(View.VISIBLE);
    }

    /** The page's bridge; it opens the links the page hands over through UrlOpenTask. */
    public static class UrlHandler {
        public final CommonUrlFragment fragment;

        public UrlHandler(CommonUrlFragment fragment) {
            this.fragment = fragment;
        }

        @JavascriptInterface
        public void openUrl(String url, String title) {
            // JavaScript bridge methods run on a WebView background thread, so the opening work is
            // posted to the UI thread. requireActivity throws if the fragment is no longer
            // attached.
            fragment.requireActivity().runOnUiThread(new UrlOpenTask(this, url, title));
        }
    }
}
