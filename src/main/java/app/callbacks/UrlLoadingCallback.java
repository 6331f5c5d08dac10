/*
 * Web view loader listener for a URL fragment that acts only on completion: it hides the
 * fragment's container and clears its loading flag. Start and error events do nothing.
 */
package app.callbacks;

import android.view.View;

import app.web.WebViewLoader;
import com.belrito.base.fragment.CommonUrlFragment;

public class UrlLoadingCallback implements WebViewLoader.Listener {
    public final CommonUrlFragment fragment;

    public UrlLoadingCallback(CommonUrlFragment commonUrlFragment) {
        this.fragment = commonUrlFragment;
    }

    @Override
    public void onLoadFinished(WebViewLoader webViewLoader) {
        this.fragment.container.setVisibility(View.GONE);
        this.fragment.isLoading = false;
    }

    @Override
    public void onLoadStarted(WebViewLoader webViewLoader) {
    }

    @Override
    public void onLoadError(WebViewLoader webViewLoader) {
    }
}
