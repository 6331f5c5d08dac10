package resources;

import com.belrito.theme3.R;

/** The app's drawables, as the screens name them. */
public final class DrawableRes {
    public static final int selected = R.drawable.selected;
}
