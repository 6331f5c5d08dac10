/*
 * Re-exports string resource ids from the theme's R class under the same names, so screens can
 * refer to them through this class.
 */
package res;

import com.belrito.theme3.R;

/** The app's strings, as the screens name them. */
public final class StringRes {
    /**
     * Ids for generic error and connection messages, plus the try-again button title.
     */
    public static final int ann_error_has_occured = R.string.ann_error_has_occured;
    public static final int application_alert_button_title_try_again = R.string.application_alert_button_title_try_again;
    public static final int no_connection_500_pop_up = R.string.no_connection_500_pop_up;
    public static final int no_connection_shop_web = R.string.no_connection_shop_web;
    /**
     * Each name keeps the exact spelling of its resource, such as occured, sended and adress,
     * because it must match an R.string field; renaming the resource stops this class from
     * compiling.
     */
    public static final int address_required_fields_text = R.string.address_required_fields_text;
    /**
     * Alert titles, messages and button labels used for forms, updates, cart protection and
     * warnings.
     */
    public static final int alert_title_warning = R.string.alert_title_warning;
    public static final int application_alert_button_title_force_update = R.string.application_alert_button_title_force_update;
    public static final int application_alert_message_current_version = R.string.application_alert_message_current_version;
    public static final int application_alert_message_please_fill = R.string.application_alert_message_please_fill;
    public static final int button_title_ok = R.string.button_title_ok;
    public static final int cart_protection_no_coverage = R.string.cart_protection_no_coverage;
    /**
     * Chat alert texts, covering account deletion, a sent message and a missing product.
     */
    public static final int chat_alert_message_account_deletion = R.string.chat_alert_message_account_deletion;
    public static final int chat_alert_message_sended = R.string.chat_alert_message_sended;
    public static final int chat_alert_title_account_deletion = R.string.chat_alert_title_account_deletion;
    public static final int chat_alert_title_sent_message = R.string.chat_alert_title_sent_message;
    public static final int chat_application_alert_message_no_product = R.string.chat_application_alert_message_no_product;
    /**
     * Alert texts for checkout address errors, profile updates, back-in-stock requests and a
     * submitted review.
     */
    public static final int checkout_alert_message_adress_last_name_error = R.string.checkout_alert_message_adress_last_name_error;
    public static final int my_profile_alert_message_profile_success = R.string.my_profile_alert_message_profile_success;
    public static final int product_detail_alert_message_inform_me = R.string.product_detail_alert_message_inform_me;
    public static final int product_detail_alert_title_inform_me_notification_request = R.string.product_detail_alert_title_inform_me_notification_request;
    public static final int write_review_alert_message_success = R.string.write_review_alert_message_success;
    public static final int write_review_alert_title_success = R.string.write_review_alert_title_success;
}
