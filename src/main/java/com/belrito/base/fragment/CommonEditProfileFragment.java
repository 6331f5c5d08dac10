package com.belrito.base.fragment;

import android.widget.EditText;
import android.widget.TextView;
import com.hbb20.CountryCodePicker;

/** Edit-profile form: name and phone, the phone checked against the chosen country. */
public class CommonEditProfileFragment extends BaseFragment {
    public CountryCodePicker countryCodePicker;
    public String countryCode;
    public TextView countryCodeText;
    public EditText phoneNumberInput;

    public void validatePhoneNumber() {
    }

    public CharSequence getPhoneHint(String countryNameCode) {
        return null;
    }

    /** Called once the profile was saved. */
    public void onProfileUpdated() {
    }
}
