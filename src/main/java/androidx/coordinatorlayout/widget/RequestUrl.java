package androidx.coordinatorlayout.widget;

import android.webkit.WebResourceRequest;

/** Whether a web request's URL contains a part. */
public final class RequestUrl {
    public static boolean contains(WebResourceRequest request, String part) {
        return request.getUrl().toString().contains(part);
    }
}
