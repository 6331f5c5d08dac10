/*
 * Runs the follow-up to one of two asynchronous results, picked by the mode each constructor
 * fixes; subject, data and result hold different types in each mode. Mode 0 completes address
 * creation from a shipping fragment. On success it tracks a created event, saves the returned
 * mailing address to app config and the application singleton, then navigates back or posts a
 * shipping event; on failure it posts an error runnable. Mode 1 saves an item list asynchronously
 * through a sync callback, or reports false at once on failure.
 */
package app.callbacks;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import app.events.ShippingEvent;
import app.graphql.Schema;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Address;
import com.belrito.base.model.TrackingEvent;
import com.belrito.base.service.BasketSyncCallback;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.RealmQueries;

import java.util.HashMap;
import java.util.List;

public final class ShippingResultTask implements Runnable {
    public final int mode;
    public final Object subject;
    public final boolean success;
    public final Object data;
    public final Object result;

    /**
     * Mode 1: subject is the item list, data is the map handed to the sync callback, and result is
     * the callback told the outcome.
     */
    public ShippingResultTask(boolean z, List list, HashMap hashMap, BooleanCallback booleanCallback) {
        this.mode = 1;
        this.success = z;
        this.subject = list;
        this.data = hashMap;
        this.result = booleanCallback;
    }

    /**
     * Mode 0: subject is the fragment, data is the submitted address, and result is the response
     * array whose first element must be the created mailing address.
     */
    public ShippingResultTask(CommonShippingFragment commonShippingFragment, boolean z, Address address, Object[] objArr) {
        this.mode = 0;
        this.subject = commonShippingFragment;
        this.success = z;
        this.data = address;
        this.result = objArr;
    }

    @Override
    public final void run() {
        String str = "";
        switch (this.mode) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.subject;
                if (this.success) {
                    if (!TextUtils.isEmpty(((Address) this.data).getAddressId())) {
                        str = ((Address) this.data).getAddressId();
                    }
                    AppConfig.getInstance();
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    // The shared tracking event is reused, so each field is reassigned before
                    // tracking; extra is cleared explicitly so values from an earlier event are
                    // not sent.
                    TrackingEvent event = analyticsManager.trackingEvent;
                    event.name = TrackingEvent.EventName.ADDRESS_CREATED.toString();
                    event.source = TrackingEvent.EventSource.CHECKOUT.toString();
                    event.platform = "ANDROID";
                    event.extra = null;
                    analyticsManager.track(event);
                    if (str != null && !TextUtils.isEmpty(str)) {
                        AnalyticsManager.getInstance().sendAddressEvent(str, TrackingEvent.EventName.ADDRESS_CREATED.toString());
                    }
                    // Every success path saves the address to app config before the in-memory
                    // address is set.
                    AppConfig.getInstance().saveAddress((Schema.MailingAddress) ((Object[]) this.result)[0]);
                    commonShippingFragment.checkoutActivity.previousScreen = "MY_ACCOUNT";
                    // The branch depends on whether an app-wide address existed before this
                    // result. With none and a checkout that finishes on back, it navigates back.
                    // With none otherwise, it stays and posts a shipping event. When one was
                    // already set, it is replaced and navigation goes back.
                    if (BelritoApplication.instance.address == null) {
                        // The host activity must be attached and must be a checkout activity for
                        // this cast.
                        if (((CommonCheckoutActivity) commonShippingFragment.getActivity()).finishOnBack) {
                            BelritoApplication.instance.address = (Schema.MailingAddress) ((Object[]) this.result)[0];
                            commonShippingFragment.checkoutActivity.onBackPressed();
                            return;
                        }
                        BelritoApplication.instance.address = (Schema.MailingAddress) ((Object[]) this.result)[0];
                        EventBus.getDefault().post(new ShippingEvent("shipping"));
                        return;
                    }
                    BelritoApplication.instance.address = (Schema.MailingAddress) ((Object[]) this.result)[0];
                    commonShippingFragment.checkoutActivity.onBackPressed();
                } else if (commonShippingFragment.getActivity() != null) {
                    commonShippingFragment.getActivity().runOnUiThread(new androidx.constraintlayout.motion.widget.RequestErrorRunnable(commonShippingFragment, (Object[]) this.result, 2));
                }
                return;
            default:
                if (this.success) {
                    io.realm.Realm.getDefaultInstance();
                    // On success the callback hears the outcome later, through the sync callback
                    // once the asynchronous save completes. On failure it hears false immediately
                    // and nothing is saved.
                    RealmQueries.saveItemsAsync((List) this.subject, new BasketSyncCallback((HashMap) this.data, (BooleanCallback) this.result));
                    return;
                }
                ((BooleanCallback) this.result).onResult(false);
                return;
        }
    }
}
