package res;

import com.belrito.theme3.R;

/** The app's colours, as the screens name them. */
public final class ColorRes {
    public static final int base_divider = R.color.base_divider;
    public static final int color_34 = R.color.color_34;
    public static final int color_59 = R.color.color_59;
}
