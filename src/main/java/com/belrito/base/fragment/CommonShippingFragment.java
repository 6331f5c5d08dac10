package com.belrito.base.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;

/** The shipping step of checkout: the address form. */
public class CommonShippingFragment extends BaseFragment {
    public static int REQUEST_CODE;
    public View submitButton;
    public TextView countryText;
    public String countryCode;
    public String countryName;
    public AppCompatEditText stateEditText;

    public void continueCheckout() {
    }

    /** Redraws the form from the current address. */
    public void refresh() {
    }
}
