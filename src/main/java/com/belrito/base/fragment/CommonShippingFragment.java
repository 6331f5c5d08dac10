package com.belrito.base.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import app.graphql.Schema;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.model.CountryInfo;
import com.hbb20.CountryCodePicker;

/** The shipping step of checkout: the address form. */
public class CommonShippingFragment extends BaseFragment {
    public static int REQUEST_CODE;
    public CommonCheckoutActivity checkoutActivity;
    public Schema.MailingAddress selectedAddress;
    public View submitButton;
    public CountryCodePicker countryPicker;
    public TextView countryText;
    public String countryCode;
    public String countryName;
    public AppCompatEditText stateEditText;

    public void continueCheckout() {
    }

    /** Redraws the form from the current address. */
    public void refresh() {
    }

    /** Applies the country picked in countryPicker (its states, phone code). */
    public void setCountry(CountryInfo country) {
    }
}
