package res;

import com.belrito.theme3.R;

/** The app's drawables, as the screens name them. */
public final class DrawableRes {
    public static final int back_in_stok_icon = R.drawable.back_in_stok_icon;
    public static final int order_success_icon = R.drawable.order_success_icon;
    public static final int sent_message_icon = R.drawable.sent_message_icon;
    public static final int warning_icon = R.drawable.warning_icon;
}
