/*
 * Names the string resources the screens use, each constant holding the app's generated string
 * resource ID so code can pass it wherever Android expects a string resource ID.
 */
package x8;

import com.belrito.theme3.R;

/** The app's strings, as the screens name them. */
public final class StringRes {
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int application_alert_message_thank_you = R.string.application_alert_message_thank_you;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int no_connection_500_pop_up = R.string.no_connection_500_pop_up;
    public static final int no_connection_shop_web = R.string.no_connection_shop_web;
    public static final int reset_password_alert_message_success = R.string.reset_password_alert_message_success;
}
