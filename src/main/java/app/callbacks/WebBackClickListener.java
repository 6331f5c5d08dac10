/*
 * Moves the fragment's web view one page back in its history on click; when there is no history to
 * return to, the click does nothing.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.CommonPageFragment;

public final class WebBackClickListener implements View.OnClickListener {
    public final CommonPageFragment fragment;

    public WebBackClickListener(CommonPageFragment commonPageFragment) {
        this.fragment = commonPageFragment;
    }

    public void onClick(View view) {
        if (fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        }
    }
}
