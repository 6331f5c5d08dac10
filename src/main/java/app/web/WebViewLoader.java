package app.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Loads a URL into a WebView and tells its listener when loading starts, finishes or fails. */
public final class WebViewLoader extends WebViewClient {
    /** Told of the load's progress. */
    public interface Listener {
        void onLoadStarted(WebViewLoader loader);

        void onLoadFinished(WebViewLoader loader);

        void onLoadError(WebViewLoader loader);
    }

    public final WebView webView;
    public final Listener listener;

    public WebViewLoader(WebView webView, Listener listener) {
        this.webView = webView;
        this.listener = listener;
        webView.setWebViewClient(this);
    }

    public void load(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onLoadStarted(this);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onLoadFinished(this);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        listener.onLoadError(this);
    }
}
