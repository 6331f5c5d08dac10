/*
 * Runs one of two completion actions chosen by kind. Kind 0 finishes a successful chat send. It
 * hides progress, looks up the related product in the default Realm, records the send with the
 * analytics manager, and posts a Klaviyo event when that integration is on. It then shows either
 * the account-deletion dialog or the regular sent dialog, each with a single OK button wired to
 * its own follow-up action. Any other kind undoes the busy state of the checkout shipping step.
 */
package handlers;

import android.content.Context;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.SentMessageAction;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Integration;
import com.belrito.base.model.Product;
import com.belrito.base.util.AlertButtonClickListener;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.AlertOkClickListener;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.BelritoAlertDialogBuilder;
import com.belrito.base.util.RealmQueries;

import actions.ConfirmRunnable;
import analytics.ProfileData;

import io.realm.Realm;
import klaviyo.KlaviyoApi;
import klaviyo.ProfileProperties;

import java.util.Objects;

import res.DrawableRes;
import res.StringRes;

public final class SentMessageRunnable implements Runnable {
    /**
     * 0 for the sent-message flow. Any other value for the shipping reset.
     */
    public final int kind;
    /**
     * For kind 0, a MessageScreenActivity. For other kinds, a CommonShippingFragment.
     */
    public final Object target;

    public SentMessageRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessageScreenActivity messageScreenActivity = (MessageScreenActivity) this.target;
                messageScreenActivity.progressView.setVisibility(View.GONE);
                AppConfig appConfig = AppConfig.getInstance();
                String source = messageScreenActivity.source;
                // The product is looked up by the screen's productId. When none is found, product
                // is null, and null is what gets passed to analytics.
                Product product = RealmQueries.findProduct(Realm.getDefaultInstance(), messageScreenActivity.productId);
                Objects.requireNonNull(appConfig);
                // The send is tracked before either dialog appears, for both sources.
                AnalyticsManager.getInstance().trackMessageSent(source, product);
                if (source != null) {
                    source.equals("productDetail");
                }
                if (product != null && product.getId() != null) {
                    product.getId();
                }
                // Klaviyo receives the event only when its integration is enabled. This call does
                // not change which dialog follows.
                if (Integration.isKlaviyoEnabled()) {
                    KlaviyoApi.postEvent("https://a.klaviyo.com/client/events/?company_id=", KlaviyoApi.buildEvent("In-App New Message Sent", KlaviyoApi.toJson(new ProfileData()), KlaviyoApi.buildProfile(KlaviyoApi.toJson(new ProfileProperties()))));
                }
                // The source must match "account_delation" exactly, spelled as it stands, to get
                // the deletion dialog. Any other source, including null, falls through to the
                // regular sent dialog.
                if ("account_delation".equals(messageScreenActivity.source)) {
                    Context context = messageScreenActivity.getActivityContext();
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
                    // OK on the deletion dialog runs ConfirmRunnable kind 1 for this screen.
                    ConfirmRunnable onConfirm = new ConfirmRunnable(messageScreenActivity, 1);
                    // With a null context, no dialog is shown, and the method still returns
                    // without reaching the regular dialog.
                    if (context != null) {
                        alertDialogBuilder.dialog = new BelritoAlertDialogBuilder(context, BelritoApplication.instance.getResources().getString(StringRes.chat_alert_title_account_deletion).toUpperCase(), BelritoApplication.instance.getResources().getString(StringRes.chat_alert_message_account_deletion), null, null, DrawableRes.sent_message_icon, -1);
                        alertDialogBuilder.dialog.show();
                        // The dialog is shown first, and the theme is applied to the dialog after
                        // that.
                        AlertDialogBuilder.applyTheme(alertDialogBuilder.dialog, alertDialogBuilder.context);
                        // The button is restyled only when it exists. Without a positive button,
                        // the dialog keeps its default buttons.
                        if (alertDialogBuilder.dialog.getPositiveButton() != null) {
                            alertDialogBuilder.dialog.getPositiveButton().setText(BelritoApplication.instance.getResources().getString(StringRes.button_title_ok).toUpperCase());
                            AlertDialogBuilder.styleButton(alertDialogBuilder.context, alertDialogBuilder.dialog.getPositiveButton());
                            // AlertButtonClickListener joins the builder with the confirm action,
                            // so one tap both closes and confirms.
                            alertDialogBuilder.dialog.getPositiveButton().setOnClickListener(new AlertButtonClickListener(alertDialogBuilder, onConfirm));
                            alertDialogBuilder.dialog.getPositiveButton().setVisibility(View.VISIBLE);
                            if (alertDialogBuilder.dialog.getNegativeButton() != null) {
                                // Hiding the negative button leaves OK as the only choice.
                                alertDialogBuilder.dialog.getNegativeButton().setVisibility(View.GONE);
                            }
                        }
                    }
                    // The return keeps the regular sent dialog from also appearing for the
                    // deletion source.
                    return;
                }
                AlertDialogBuilder sentDialogBuilder = new AlertDialogBuilder(messageScreenActivity);
                // OK on the regular dialog runs SentMessageAction kind 1 for this screen.
                SentMessageAction onSent = new SentMessageAction(messageScreenActivity, 1);
                sentDialogBuilder.dialog = new BelritoAlertDialogBuilder(messageScreenActivity, BelritoApplication.instance.getResources().getString(StringRes.chat_alert_title_sent_message).toUpperCase(), BelritoApplication.instance.getResources().getString(StringRes.chat_alert_message_sended), null, null, DrawableRes.sent_message_icon, -1);
                sentDialogBuilder.dialog.show();
                AlertDialogBuilder.applyTheme(sentDialogBuilder.dialog, sentDialogBuilder.context);
                // Unlike the deletion branch, this branch does not null-check the positive button.
                sentDialogBuilder.dialog.getPositiveButton().setText(BelritoApplication.instance.getResources().getString(StringRes.button_title_ok).toUpperCase());
                AlertDialogBuilder.styleButton(sentDialogBuilder.context, sentDialogBuilder.dialog.getPositiveButton());
                // AlertOkClickListener joins the builder with the sent action.
                sentDialogBuilder.dialog.getPositiveButton().setOnClickListener(new AlertOkClickListener(sentDialogBuilder, onSent));
                sentDialogBuilder.dialog.getPositiveButton().setVisibility(View.VISIBLE);
                return;
            default:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                // The submit button is enabled again so the shipping form can be sent anew.
                commonShippingFragment.submitButton.setEnabled(true);
                ((CommonCheckoutActivity) commonShippingFragment.getActivity()).loadingView.setVisibility(View.GONE);
                return;
        }
    }
}
