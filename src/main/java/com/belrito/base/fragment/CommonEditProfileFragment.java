/*
 * Edits the signed-in customer's first name, last name and phone number. onCreateView fills the
 * fields from the customer stored in Realm, splitting the stored phone into a country for the
 * picker and a national number for the text field. save validates the phone against the picker's
 * current country and, only if it passes, sends the trimmed values through CustomerService.update,
 * with AddressSaveCallback of kind 1 receiving the outcome. The picker's country changes go to an
 * AddressCountryCallback bound to this fragment.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrito.base.activity.AddressCountryCallback;
import com.belrito.base.activity.AddressSaveCallback;
import com.belrito.base.model.Customer;
import com.belrito.base.service.CustomerService;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.hbb20.CountryCodePicker;

import app.callbacks.EventPostRunnable;
import io.realm.Realm;

/** Edit-profile form: name and phone, the phone checked against the chosen country. */
public class CommonEditProfileFragment extends BaseFragment {
    public CountryCodePicker countryCodePicker;
    /**
     * Not assigned in this class; save puts it in front of the typed national number.
     */
    public String countryCode;
    public TextView countryCodeText;
    public EditText phoneNumberInput;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public View saveButton;
    /**
     * Outcome of the last validatePhoneNumber call; save recomputes it before reading it.
     */
    public boolean phoneValid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_edit_profile, container, false);
        firstNameInput = view.findViewById(R.id.firstNameInput);
        lastNameInput = view.findViewById(R.id.lastNameInput);
        phoneNumberInput = view.findViewById(R.id.phoneNumberInput);
        countryCodeText = view.findViewById(R.id.countryCodeText);
        countryCodePicker = view.findViewById(R.id.countryCodePicker);
        saveButton = view.findViewById(R.id.saveButton);
        countryCodePicker.setOnCountryChangeListener(new AddressCountryCallback(this));
        Customer customer = RealmQueries.getCustomer(Realm.getDefaultInstance());
        firstNameInput.setText(customer.firstName);
        lastNameInput.setText(customer.lastName);
        try {
            // With a null default region, libphonenumber only parses numbers in international form
            // with a leading +, e.g. +4915112345678 gives national number 15112345678 and region
            // DE.
            Phonenumber.PhoneNumber phone = PhoneNumberUtil.getInstance().parse(customer.phone, null);
            phoneNumberInput.setText(String.valueOf(phone.getNationalNumber()));
            countryCodePicker.setCountryForNameCode(PhoneNumberUtil.getInstance().getRegionCodeForNumber(phone));
        } catch (Exception e) {
            // A null or unparsable stored phone leaves the number field empty and keeps whatever
            // country the picker already shows.
            countryCodePicker.setCountryForNameCode(countryCodePicker.getSelectedCountryNameCode());
        }
        saveButton.setOnClickListener(v -> save());
        return view;
    }

    public void save() {
        validatePhoneNumber();
        if (!phoneValid) {
            // The error text is the chosen country's example mobile number, showing the expected
            // format.
            phoneNumberInput.setError(getPhoneHint(countryCodePicker.getSelectedCountryNameCode()));
            return;
        }
        // Both names are trimmed; the phone is sent as null when the field is empty, otherwise as
        // countryCode followed by the trimmed digits.
        CustomerService.update(firstNameInput.getText().toString().trim(), lastNameInput.getText().toString().trim(),
                phoneNumberInput.length() == 0 ? null : countryCode + phoneNumberInput.getText().toString().trim(), new AddressSaveCallback(this, 1));
    }

    /** An empty phone is allowed; a typed one must be a valid number of the chosen country. */
    public void validatePhoneNumber() {
        String number = phoneNumberInput.getText().toString().trim();
        try {
            // Parsing with the picker's region accepts national input, and isValidNumberForRegion
            // also rejects a valid number of another country, such as one typed with +33 while the
            // picker shows DE.
            phoneValid = number.isEmpty() || PhoneNumberUtil.getInstance().isValidNumberForRegion(
                    PhoneNumberUtil.getInstance().parse(number, countryCodePicker.getSelectedCountryNameCode()), countryCodePicker.getSelectedCountryNameCode());
        } catch (Exception e) {
            // Input that cannot be parsed at all counts as invalid.
            phoneValid = false;
        }
    }

    /** An example number of the country, as the phone field's hint. */
    public CharSequence getPhoneHint(String countryNameCode) {
        // libphonenumber returns null when it has no mobile example for the region, which yields
        // an empty hint.
        Phonenumber.PhoneNumber example = PhoneNumberUtil.getInstance().getExampleNumberForType(countryNameCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
        return example == null ? "" : String.valueOf(example.getNationalNumber());
    }

    /** Called once the profile was saved. */
    public void onProfileUpdated() {
        EventPostRunnable.INSTANCE.run();
    }
}
