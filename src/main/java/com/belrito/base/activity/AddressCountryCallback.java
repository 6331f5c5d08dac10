/*
 * Serves two unrelated callers through one target field. As a country-picker listener it treats
 * target as a CommonEditProfileFragment and refreshes the phone fields. As a ResultCallback it
 * treats target as a CommonChooseAdressActivity and routes the address load result. The cast
 * happens at call time, so the object passed in must match the interface that gets called, or a
 * ClassCastException follows.
 */
package com.belrito.base.activity;

import com.hbb20.CountryCodePicker;
import com.belrito.base.fragment.CommonEditProfileFragment;
import com.belrito.base.service.ResultCallback;

import java.util.Objects;

import tasks.ResultRunnable;

public final class AddressCountryCallback implements ResultCallback, CountryCodePicker.OnCountryChangeListener {
    public final Object target;

    public AddressCountryCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onCountrySelected() {
        CommonEditProfileFragment commonEditProfileFragment = (CommonEditProfileFragment) this.target;
        // Stores the dial code with a leading plus first; the same value is then shown in
        // countryCodeText below.
        commonEditProfileFragment.countryCode = commonEditProfileFragment.countryCodePicker.getSelectedCountryCodeWithPlus();
        commonEditProfileFragment.validatePhoneNumber();
        // The hint is built from the picker's country name code, not from the dial code.
        commonEditProfileFragment.phoneNumberInput.setHint(commonEditProfileFragment.getPhoneHint(commonEditProfileFragment.countryCodePicker.getSelectedCountryNameCode()));
        // After the text updates, a CountryChangedRunnable of kind 2 is posted on the activity's
        // handler with a 100 ms delay, so getActivity must return a BelritoBaseActivity at this
        // point.
        commonEditProfileFragment.countryCodeText.setText(commonEditProfileFragment.countryCode);
        ((BelritoBaseActivity) commonEditProfileFragment.getActivity()).getHandler().postDelayed(new com.google.android.exoplayer2.ui.CountryChangedRunnable(commonEditProfileFragment, 2), 100);
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
        CommonChooseAdressActivity commonChooseAdressActivity = (CommonChooseAdressActivity) this.target;
        Objects.requireNonNull(commonChooseAdressActivity);
        // Only success with a non-null payload goes to a ResultRunnable of kind 1 on the UI
        // thread. A failure or a null array both end in onAddressesLoadFailed, called on the
        // current thread.
        if (z && objArr != null) {
            commonChooseAdressActivity.runOnUiThread(new ResultRunnable(commonChooseAdressActivity, objArr, 1));
        } else {
            commonChooseAdressActivity.onAddressesLoadFailed();
        }
    }
}
