package androidx.coordinatorlayout.widget;

import android.webkit.WebResourceRequest;

/** Outlined URL test of a web request. */
public final class a_2 {
    public static boolean d(WebResourceRequest request, String part) {
        return request.getUrl().toString().contains(part);
    }
}
