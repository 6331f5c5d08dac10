// Stand-in for CountryCodePicker (com.hbb20): holds the selected country and tells its listener when it changes.
package com.hbb20;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class CountryCodePicker extends FrameLayout {
    /** Told when the selected country changes. */
    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    private String nameCode = "US";
    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getSelectedCountryNameCode() {
        return nameCode;
    }

    public String getSelectedCountryName() {
        return new Locale("", nameCode).getDisplayCountry(Locale.ENGLISH);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    /** The selected country's calling code, e.g. "+90". */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(nameCode);
    }

    public void setCountryForNameCode(String code) {
        nameCode = code.toUpperCase(Locale.ROOT);
        if (listener != null) {
            listener.onCountrySelected();
        }
    }

    /** Limits the choice to these comma-separated codes; a country outside them gives way to the first. */
    public void setCustomMasterCountries(String codes) {
        if (!("," + codes + ",").contains("," + nameCode + ",")) {
            setCountryForNameCode(codes.split(",")[0]);
        }
    }
}
