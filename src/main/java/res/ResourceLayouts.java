package res;

import com.belrito.theme3.R;

/** The app's layouts, as the screens name them. */
public final class ResourceLayouts {
    public static final int fragment_group_showcase = R.layout.fragment_group_showcase;
    public static final int fragment_tolstoy = R.layout.fragment_tolstoy;
}
