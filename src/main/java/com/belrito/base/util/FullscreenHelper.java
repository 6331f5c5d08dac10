/*
 * Keeps at most one web custom view inside the host. show clears any earlier view, then adds the
 * new one filling the host and reports fullscreen. hide removes it, notifies the WebView's
 * callback, and reports leaving fullscreen.
 */
package com.belrito.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/** Shows a web page's custom view (HTML5 video) over the screen and reports entering or leaving fullscreen. */
public final class FullscreenHelper {
    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }

    public final ViewGroup host;
    public final FullscreenListener listener;
    public View customView;
    public WebChromeClient.CustomViewCallback callback;

    public FullscreenHelper(ViewGroup host, FullscreenListener listener) {
        this.host = host;
        this.listener = listener;
    }

    public void show(View view, WebChromeClient.CustomViewCallback callback) {
        // A second show without a hide still runs the earlier view's callback and a false change
        // before the new true.
        hide();
        customView = view;
        this.callback = callback;
        host.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onFullscreenChanged(true);
    }

    public void hide() {
        // Does nothing when no view is shown, so repeated hide calls are harmless.
        if (customView != null) {
            host.removeView(customView);
            customView = null;
            callback.onCustomViewHidden();
            listener.onFullscreenChanged(false);
        }
    }
}
