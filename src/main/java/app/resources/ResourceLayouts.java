package app.resources;

import com.belrito.theme3.R;

/** The app's layouts, as the screens name them. */
public final class ResourceLayouts {
    public static final int dialog_state_list = R.layout.dialog_state_list;
}
