/*
 * Defers opening a URL: run passes the stored url and title to UrlNavigator.open, together with
 * the activity of the callback's fragment.
 */
package app.callbacks;

import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.util.UrlNavigator;

public final class ActivityRunnable implements Runnable {
    public final CommonPageFragment.WebCallback callback;
    public final String url;
    public final String title;

    public ActivityRunnable(CommonPageFragment.WebCallback webCallback, String str, String str2) {
        this.callback = webCallback;
        this.url = str;
        this.title = str2;
    }

    public void run() {
        // The activity is looked up when run executes, not when the runnable is built.
        UrlNavigator.open(this.callback.fragment.getActivity(), this.url, this.title, 0);
    }
}
