package app.resources;

import com.belrito.theme3.R;

/** The app's view ids, as the screens name them. */
public final class ResourceIds {
    public static final int recyclerView = R.id.recyclerView;
    public static final int stateTitleTv = R.id.stateTitleTv;
    public static final int toolbar = R.id.toolbar;
}
