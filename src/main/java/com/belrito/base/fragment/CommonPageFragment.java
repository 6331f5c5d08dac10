package com.belrito.base.fragment;

import android.view.View;
import android.webkit.WebView;

/** A content page in a web view, with a progress overlay and back/forward buttons. */
public class CommonPageFragment extends BaseFragment {
    public static boolean pageFlag;
    public WebView webView;
    public View progressLayout;
    public boolean progressVisible;

    /** The page's bridge; it opens the links the page hands over through ActivityRunnable. */
    public static class WebCallback {
        public final CommonPageFragment fragment;

        public WebCallback(CommonPageFragment fragment) {
            this.fragment = fragment;
        }
    }
}
