/*
 * Deferred action that opens a URL with its title through the URL navigator, using the activity of
 * the fragment behind the given handler. The trailing 0 is passed through unchanged.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonUrlFragment;
import com.belrito.base.util.UrlNavigator;

public final class UrlOpenTask implements Runnable {
    public final CommonUrlFragment.UrlHandler handler;
    public final String url;
    public final String title;

    public UrlOpenTask(CommonUrlFragment.UrlHandler handler, String str, String str2) {
        this.handler = handler;
        this.url = str;
        this.title = str2;
    }

    @Override
    public final void run() {
        UrlNavigator.open(this.handler.fragment.getActivity(), this.url, this.title, 0);
    }
}
