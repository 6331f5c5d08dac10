/*
 * The address step of checkout, hosted by a CommonCheckoutActivity. onCreateView takes the address
 * from the activity's "address" extra, or else from the application's stored address. It fills the
 * fields through refresh, shows the activity's loading view and requests the countries the shop
 * ships to, answered by AddressShippingCallback. Country changes go to AddressPickerCallbacks, and
 * setCountry decides whether the state is picked from a list or typed. submit validates the form
 * and creates or updates the address through CollectionService.saveAddress. continueCheckout sets
 * the application's address as the delivery address and, on success, finishes the activity with
 * RESULT_OK; showRequestError reports failures.
 */
package com.belrito.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import app.callbacks.AddressResultTask;
import app.callbacks.ShippingClickListener;
import app.callbacks.ShippingResultCallback;
import app.graphql.Schema;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.ActionDispatchRunnable;
import com.belrito.base.activity.ActionRunnable4;
import com.belrito.base.activity.AddressPickerCallbacks;
import com.belrito.base.activity.AddressShippingCallback;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.model.Address;
import com.belrito.base.model.CountryInfo;
import com.belrito.base.model.StateModel;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.theme3.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hbb20.CountryCodePicker;
import handlers.SentMessageRunnable;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/** The shipping step of checkout: the address form. */
public class CommonShippingFragment extends BaseFragment {
    public static int REQUEST_CODE;
    /**
     * Cast in onCreateView, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    public CommonCheckoutActivity checkoutActivity;
    /**
     * Null means a new address: refresh leaves the fields empty and submit creates instead of
     * updating.
     */
    public Schema.MailingAddress selectedAddress;
    public View submitButton;
    public CountryCodePicker countryPicker;
    public TextView countryText;
    public String countryCode;
    /**
     * Not assigned in this class; submit sends it as the "country" field.
     */
    public String countryName;
    public AppCompatEditText stateEditText;
    public EditText nameEditText;
    public EditText addressEditText;
    public EditText cityEditText;
    public EditText zipEditText;
    /**
     * Replaced by each setCountry call; submit requires a state only when this model lists states.
     */
    public StateModel stateModel = new StateModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_shipping, container, false);
        checkoutActivity = (CommonCheckoutActivity) getActivity();
        nameEditText = view.findViewById(R.id.shippingNameEditText);
        addressEditText = view.findViewById(R.id.shippingAddressEditText);
        cityEditText = view.findViewById(R.id.shippingCityEditText);
        zipEditText = view.findViewById(R.id.shippingZipEditText);
        countryPicker = view.findViewById(R.id.shippingCountryPicker);
        countryText = view.findViewById(R.id.shippingCountryText);
        stateEditText = view.findViewById(R.id.shippingStateEditText);
        submitButton = view.findViewById(R.id.shippingSubmitButton);
        submitButton.setOnClickListener(v -> submit());
        countryPicker.setOnCountryChangeListener(new AddressPickerCallbacks(this));
        Object address = checkoutActivity.getIntent().getSerializableExtra("address");
        // The intent's address takes precedence over the application's; any other Serializable in
        // that extra fails the cast.
        selectedAddress = address != null ? (Schema.MailingAddress) address : BelritoApplication.instance.address;
        refresh();
        // The loading view is shown before the country request, and hiding it is left to the code
        // that handles the answer.
        checkoutActivity.loadingView.setVisibility(View.VISIBLE);
        CollectionService.fetchShipsToCountries(new AddressShippingCallback(this, 1));
        return view;
    }

    /** Redraws the form from the current address. */
    public void refresh() {
        Schema.MailingAddress a = selectedAddress;
        if (a == null) {
            // With no address, the form runs the same handler as a country change, so the state
            // field matches the picker's current country.
            new AddressPickerCallbacks(this).onCountrySelected();
            return;
        }
        // The two names are joined with a space; submit splits them again at the last space.
        nameEditText.setText(a.get("firstName") + " " + a.get("lastName"));
        addressEditText.setText((String) a.get("address1"));
        cityEditText.setText((String) a.get("city"));
        zipEditText.setText((String) a.get("zip"));
        // Without a stored country code the picker is set to the country it already shows, leaving
        // it unchanged.
        countryPicker.setCountryForNameCode(a.get("countryCodeV2") != null ? (String) a.get("countryCodeV2") : countryPicker.getSelectedCountryNameCode());
        stateEditText.setText((String) a.get("province"));
    }

    /** Applies the country picked in countryPicker: its states to pick from, if the app lists them. */
    public void setCountry(CountryInfo country) {
        JsonObject all;
        try {
            // states.json is read from the assets on every call; an unreadable file becomes an
            // IllegalStateException.
            all = new Gson().fromJson(new InputStreamReader(BelritoApplication.instance.getAssets().open("states.json")), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        stateModel = new StateModel();
        // Entries are keyed by the country's name code, e.g. "US"; a country without an entry
        // keeps a fresh StateModel's states.
        if (all.has(country.nameCode)) {
            stateModel.states = new Gson().fromJson(all.get(country.nameCode), new TypeToken<ArrayList<StateModel.State>>() {
            }.getType());
        }
        // With a list, the field cannot take focus, so typing is blocked and a tap opens
        // ShippingClickListener's choice; without one, the listener is removed and typing is
        // allowed.
        boolean pick = !stateModel.states.isEmpty();
        stateEditText.setFocusable(!pick);
        stateEditText.setFocusableInTouchMode(!pick);
        stateEditText.setOnClickListener(pick ? new ShippingClickListener(this, stateModel, 0) : null);
    }

    /** Checks the form, then creates the address or updates the one being edited. */
    private void submit() {
        String name = text(nameEditText);
        String state = text(stateEditText);
        // Name, street, city and zip are always required, and the state only when the chosen
        // country lists states; whitespace-only input counts as empty.
        if (name.isEmpty() || text(addressEditText).isEmpty() || text(cityEditText).isEmpty() || text(zipEditText).isEmpty()
                || (!stateModel.states.isEmpty() && state.isEmpty())) {
            checkoutActivity.getHandler().post(new ActionRunnable4(this, 2));
            return;
        }
        // The form has one name field: its last word is the last name, which Shopify requires.
        int space = name.lastIndexOf(' ');
        // A single-word name is rejected through ActionDispatchRunnable of kind 2.
        if (space < 0) {
            checkoutActivity.getHandler().post(new ActionDispatchRunnable(this, 2));
            return;
        }
        HashMap<String, String> fields = new HashMap<>();
        // Example: "Mary Ann Smith" gives first name "Mary Ann" and last name "Smith". Because
        // name is trimmed, neither part can be empty.
        fields.put("firstName", name.substring(0, space).trim());
        fields.put("lastName", name.substring(space + 1));
        fields.put("address1", text(addressEditText));
        fields.put("city", text(cityEditText));
        fields.put("zip", text(zipEditText));
        fields.put("country", countryName);
        // An empty state is sent as null rather than as an empty string.
        fields.put("province", state.isEmpty() ? null : state);
        Address address = new Address();
        // The button is disabled before the request, so a second tap cannot send a duplicate save
        // while this one runs.
        submitButton.setEnabled(false);
        checkoutActivity.loadingView.setVisibility(View.VISIBLE);
        if (selectedAddress == null) {
            CollectionService.saveAddress(null, fields, new ShippingResultCallback(this, address));
        } else {
            // The edited address's id is passed along, so the save updates that address instead of
            // creating a new one.
            address.addressId = selectedAddress.getId().a;
            CollectionService.saveAddress(address.addressId, fields,
                    (success, results) -> {
                        // The fragment may have left its activity by the time the save answers;
                        // the result is then dropped.
                        Activity activity = getActivity();
                        if (activity != null) {
                            activity.runOnUiThread(new AddressResultTask(this, success, address, results));
                        }
                    });
        }
    }

    /**
     * Trimmed text is what every check and every saved field uses.
     */
    private static String text(EditText field) {
        return field.getText().toString().trim();
    }

    /** The cart gets the customer and the chosen address; the basket then opens payment. */
    public void continueCheckout() {
        checkoutActivity.loadingView.setVisibility(View.VISIBLE);
        // Sends the application's stored address, not selectedAddress, and handles the result on
        // the UI thread.
        CollectionService.setDeliveryAddress(BelritoApplication.instance.address, (success, results) -> checkoutActivity.runOnUiThread(() -> {
            if (success) {
                // RESULT_OK tells whoever started the checkout activity that the delivery step
                // succeeded.
                checkoutActivity.setResult(Activity.RESULT_OK);
                checkoutActivity.finish();
            } else {
                showRequestError(results);
            }
        }));
    }

    /** Ends the submit and shows the request's error, or the generic one. */
    public void showRequestError(Object[] results) {
        new SentMessageRunnable(this, 1).run();
        // The first result, when present and non-null, is shown through its toString; otherwise
        // the generic error string is shown.
        Object message = results != null && results.length > 0 ? results[0] : null;
        new AlertDialogBuilder(checkoutActivity).showMessage(message != null ? message.toString() : getString(R.string.ann_error_has_occured),
                getString(R.string.button_title_ok).toUpperCase(), null, false);
    }
}
