package resources;

import com.belrito.theme3.R;

/** The app's layouts, as the screens name them. */
public final class ResourceLayouts {
    public static final int fragment_common_loyalty = R.layout.fragment_common_loyalty;
}
