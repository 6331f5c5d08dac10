package res;

import com.belrito.theme3.R;

/** The app's colours, as the screens name them. */
public final class AppColors {
    public static final int base_selected = R.color.base_selected;
    public static final int color_26 = R.color.color_26;
}
