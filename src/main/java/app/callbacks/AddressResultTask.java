/*
 * Runs the follow-up to one of two asynchronous results, picked by the mode each constructor sets.
 * Mode 0 finishes an address edit on a shipping fragment, and mode 1 stores a list result and
 * hands it to a basket callback. The shared fields hold different types in each mode, so the
 * constructor used decides which casts in run are valid. In mode 0 a success tracks an edit event,
 * records the returned mailing address on the application singleton and on the fragment, then
 * navigates back. A failure posts an error runnable to the UI thread.
 */
package app.callbacks;

import android.text.TextUtils;

import app.graphql.Schema;
import com.belrito.BelritoApplication;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.Address;
import com.belrito.base.model.TrackingEvent;
import com.belrito.base.service.BasketResultCallback;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.RealmQueries;

import java.util.List;

public final class AddressResultTask implements Runnable {
    /**
     * 0 selects the shipping-fragment path; run treats every other value as the basket path.
     */
    public final int mode;
    public final Object target;
    public final boolean success;
    public final Object data;
    public final Object[] results;

    public AddressResultTask(CommonShippingFragment commonShippingFragment, boolean z, Address address, Object[] objArr) {
        this.mode = 0;
        this.target = commonShippingFragment;
        this.success = z;
        this.data = address;
        this.results = objArr;
    }

    public AddressResultTask(boolean z, Object[] objArr, BasketResultCallback basketResultCallback, List list) {
        this.mode = 1;
        this.success = z;
        this.results = objArr;
        this.target = basketResultCallback;
        this.data = list;
    }

    @Override
    public final void run() {
        // Stays empty unless the edited address has a non-empty id, so the per-address event below
        // is skipped for addresses without one.
        String str = "";
        switch (this.mode) {
            case 0:
                CommonShippingFragment commonShippingFragment = (CommonShippingFragment) this.target;
                if (this.success) {
                    if (!TextUtils.isEmpty(((Address) this.data).getAddressId())) {
                        str = ((Address) this.data).getAddressId();
                    }
                    AppConfig.getInstance();
                    AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                    // The manager's single shared event object is overwritten field by field and
                    // then tracked, so any field not set here, extra included, would keep the
                    // value left by the previous event.
                    TrackingEvent event = analyticsManager.trackingEvent;
                    event.name = TrackingEvent.EventName.ADDRESS_EDITED.toString();
                    event.source = TrackingEvent.EventSource.CHECKOUT.toString();
                    event.platform = "ANDROID";
                    event.extra = null;
                    analyticsManager.track(event);
                    if (str != null && !TextUtils.isEmpty(str)) {
                        AnalyticsManager.getInstance().sendAddressEvent(str, TrackingEvent.EventName.ADDRESS_EDITED.toString());
                    }
                    commonShippingFragment.checkoutActivity.previousScreen = "MY_ACCOUNT";
                    // results[0] must be the mailing address from the response. It becomes the
                    // app-wide address before the fragment copies it, so both refer to the same
                    // object.
                    BelritoApplication.instance.address = (Schema.MailingAddress) this.results[0];
                    commonShippingFragment.selectedAddress = BelritoApplication.instance.address;
                    // If the fragment is detached, back navigation is skipped, but the address
                    // state above has already been updated.
                    if (commonShippingFragment.getActivity() != null) {
                        commonShippingFragment.getActivity().onBackPressed();
                        return;
                    }
                    return;
                }
                if (commonShippingFragment.getActivity() != null) {
                    commonShippingFragment.getActivity().runOnUiThread(new com.facebook.login.AddressErrorRunnable(commonShippingFragment, this.results, 1));
                }
                return;
            default:
                // On success results[0] is the list that gets saved and forwarded. On failure the
                // list given at construction is saved and forwarded instead, and the callback
                // receives true in both branches.
                if (this.success) {
                    RealmQueries.saveResults((List) this.results[0]);
                    ((BasketResultCallback) this.target).onResult(true, this.results[0]);
                    return;
                }
                RealmQueries.saveResults((List) this.data);
                ((BasketResultCallback) this.target).onResult(true, this.data);
                return;
        }
    }
}
