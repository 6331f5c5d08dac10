package app.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belrito.base.util.FullscreenHelper;

/**
 * A WebView's chrome client: tells its listener when a load starts and finishes, and hands the page's
 * fullscreen video to the fullscreen helper. The page's WebViewClient stays free for link routing.
 */
public final class WebViewLoader extends WebChromeClient {
    /** Told of the load's progress. */
    public interface Listener {
        void onLoadStarted(WebViewLoader loader);

        void onLoadFinished(WebViewLoader loader);

        void onLoadError(WebViewLoader loader);
    }

    public final WebView webView;
    public final Listener listener;
    public final FullscreenHelper fullscreenHelper;

    public WebViewLoader(WebView webView, Listener listener, FullscreenHelper fullscreenHelper) {
        this.webView = webView;
        this.listener = listener;
        this.fullscreenHelper = fullscreenHelper;
        webView.setWebChromeClient(this);
    }

    public void load(String url) {
        listener.onLoadStarted(this);
        webView.loadUrl(url);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            listener.onLoadFinished(this);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        fullscreenHelper.show(view, callback);
    }

    @Override
    public void onHideCustomView() {
        fullscreenHelper.hide();
    }
}
