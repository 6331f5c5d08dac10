/*
 * Intercepts links on the loyalty web page. URLs containing the login or register path start the
 * app's login or sign-up screen for a result instead of loading in the WebView. Every other URL
 * loads normally, and the fragment's progress layout is hidden when a page finishes.
 */
package loyaltyweb;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonSignUpActivity;
import com.belrito.base.fragment.loyalty.CommonLoyaltyFragment;

/** The loyalty page's web client: sign-in and sign-up links open the app's screens; the progress hides on load. */
public final class LoyaltyWebViewClient extends WebViewClient {
    public final CommonLoyaltyFragment fragment;

    public LoyaltyWebViewClient(CommonLoyaltyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Login wins if a URL contains both paths. For example, a URL with /account/login opens
        // the login screen with request code 600, and one with /account/register opens sign-up
        // with 500.
        boolean login = url.contains("/account/login");
        if (!login && !url.contains("/account/register")) {
            return false;
        }
        Intent intent = new Intent(fragment.getActivity(), login ? CommonLoginActivity.class : CommonSignUpActivity.class);
        // The "from" extra marks the caller as loyalty, and the two request codes let the fragment
        // tell the two returning screens apart.
        fragment.startActivityForResult(intent.putExtra("from", "loyalty"), login ? 600 : 500);
        // Returning true stops the WebView from loading the URL itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The progress layout may be null, so it is checked before being hidden.
        if (fragment.getProgressLayout() != null) {
            fragment.getProgressLayout().setVisibility(android.view.View.GONE);
        }
    }
}
