package loyaltyweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;

/** The loyalty page's web client: hides the progress once the page has loaded. */
public final class LoyaltyWebViewClient extends WebViewClient {
    public final CommonLoyaltyFragment fragment;

    public LoyaltyWebViewClient(CommonLoyaltyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (fragment.getProgressLayout() != null) {
            fragment.getProgressLayout().setVisibility(android.view.View.GONE);
        }
    }
}
