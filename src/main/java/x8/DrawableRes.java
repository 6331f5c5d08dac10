package x8;

import com.belrito.theme3.R;

/** The app's drawables, as the screens name them. */
public final class DrawableRes {
    public static final int order_success_icon = R.drawable.order_success_icon;
}
