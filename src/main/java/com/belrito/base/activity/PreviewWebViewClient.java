/*
 * Web view client for the preview activity. It shows the activity's progress bar when a page
 * starts loading. Links that the matcher flags for product, order or discount are handed to an
 * external ACTION_VIEW intent. After each page finishes, it runs script that reports the page's
 * current address through window.android.
 */
package com.belrito.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PreviewWebViewClient extends WebViewClient {

    /** Activity field. */
    public final CommonPreviewWebViewActivity activity;

    public PreviewWebViewClient(final CommonPreviewWebViewActivity __activity) {
        activity = __activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Returning true tells the WebView that the host handled the link, while falling through
        // to the default lets the WebView decide for itself.
        if (androidx.coordinatorlayout.widget.RequestUrl.contains(request, "product")
                || androidx.coordinatorlayout.widget.RequestUrl.contains(request, "order")
                || androidx.coordinatorlayout.widget.RequestUrl.contains(request, "discount")) {
            final Context context = activity;
            final String url = request.getUrl().toString();
            // When no app takes the link, it loads in the preview.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This is where you inject JavaScript
        final String js = "javascript:window.android.onUrlChange(window.location.href);";
        // Loading a javascript: URL runs the script inside the current page; the call only reaches
        // the app if an object named android with onUrlChange is exposed to that page.
        view.loadUrl(js);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {

        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }
}
