package com.belrito.base.util;

/** Reports a web page's custom view (HTML5 video) entering or leaving fullscreen. */
public final class FullscreenHelper {
    private FullscreenHelper() {
    }

    public interface FullscreenListener {
        void onFullscreenChanged(boolean fullscreen);
    }
}
