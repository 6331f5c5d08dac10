/*
 * Adapts one target object to three callback interfaces: an access-token callback, a result
 * callback for loading addresses, and a country picker change listener. An instance serves
 * whichever role its target fits. Address outcomes are handed to the activity as runnables posted
 * to its UI thread. Country changes are written straight into the shipping fragment and the shared
 * ShippingSelection.
 */
package com.belrito.base.activity;

import com.hbb20.CountryCodePicker;
import com.belrito.base.fragment.CommonShippingFragment;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.model.ShippingSelection;
import com.belrito.base.service.ResultCallback;
import com.uxcam.internals.gu;

/**
 * Each callback casts target to its own type: gu in a(), CommonChooseAdressActivity in onResult,
 * CommonShippingFragment in onCountrySelected(). A target of another type throws
 * ClassCastException.
 */
public final class AddressPickerCallbacks implements ResultCallback, CountryCodePicker.OnCountryChangeListener,
        gu.ab_2 {
    public final Object target;

    public AddressPickerCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void a(String accessToken) {
        gu.b((gu) target, accessToken);
    }

    @Override
    public void onResult(boolean success, Object[] results) {
        CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
        // A successful load with results, or any outcome when the activity was opened from
        // MY_ACCOUNT, posts AddressesLoadedRunnable with kind 2. Every other case posts
        // AddressesFailedRunnable with kind 3. Both go through runOnUiThread.
        if (success && results != null) {
            activity.runOnUiThread(new androidx.appcompat.app.AddressesLoadedRunnable(activity, 2));
        } else {
            String str = activity.fromWhere;
            if (str != null && str.equals("MY_ACCOUNT")) {
                activity.runOnUiThread(new androidx.appcompat.app.AddressesLoadedRunnable(activity, 2));
            } else {
                activity.runOnUiThread(new androidx.appcompat.app.AddressesFailedRunnable(activity, 3));
            }
        }
    }

    @Override
    public void onCountrySelected() {
        CommonShippingFragment fragment = (CommonShippingFragment) target;
        fragment.setCountry(new CountryInfo(fragment.getContext(),
                fragment.countryPicker.getSelectedCountryNameCode().replace("İ", "I")));
        // The same code is written both to the fragment and to the static
        // ShippingSelection.countryCode, so readers of ShippingSelection see the new country.
        ShippingSelection.countryCode = fragment.countryCode = fragment.countryPicker.getSelectedCountryNameCode();
        fragment.countryName = fragment.countryPicker.getSelectedCountryName();
        fragment.countryText.setText(fragment.countryName);
    }
}
