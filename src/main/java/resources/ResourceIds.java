package resources;

import com.belrito.theme3.R;

/** The app's view ids, as the screens name them. */
public final class ResourceIds {
    public static final int progressLy = R.id.progressLy;
    public static final int webView = R.id.webView;
}
