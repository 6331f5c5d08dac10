package com.belrito.base.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import java.util.ArrayList;

/** In-app browser for shop URLs, with back/forward navigation. */
public class CommonUrlFragment extends BaseFragment {
    public String url;
    public WebView webView;
    public View container;
    public View progressView;
    public ImageView backButton;
    public ImageView forwardButton;
    public boolean isLoading;
    /** URLs already sent to native screens, so the same link is not opened twice. */
    public ArrayList<String> openedUrls = new ArrayList<>();

    public void showNavigationBar() {
    }

    /** The page's bridge; it opens the links the page hands over through UrlOpenTask. */
    public static class UrlHandler {
        public final CommonUrlFragment this$0;

        public UrlHandler(CommonUrlFragment fragment) {
            this.this$0 = fragment;
        }
    }
}
