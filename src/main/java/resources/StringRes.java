/*
 * A second set of string ids taken from the theme's R class under identical names. Some, such as
 * ann_error_has_occured and button_title_ok, also appear in res.StringRes and refer to the same
 * resources.
 */
package resources;

import com.belrito.theme3.R;

/** The app's strings, as the screens name them. */
public final class StringRes {
    /**
     * Each name must match an R.string entry, so a renamed resource fails to compile here.
     */
    public static final int alert_title_logout = R.string.alert_title_logout;
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_message_discount_empty = R.string.application_alert_message_discount_empty;
    public static final int button_title_cancel = R.string.button_title_cancel;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int logout_alert_message = R.string.logout_alert_message;
    public static final int preview_alert_message_wrong_email_or_password = R.string.preview_alert_message_wrong_email_or_password;
    public static final int preview_button_title_tap_to_share = R.string.preview_button_title_tap_to_share;
    public static final int product_detail_button_title_add_basket = R.string.product_detail_button_title_add_basket;
}
