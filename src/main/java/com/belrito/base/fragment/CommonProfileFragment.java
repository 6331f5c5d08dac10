/*
 * The account tab. onCreateView wires each row to the screen it opens and, for a signed-in user,
 * runs ActionRunnable3 of kind 2. onResume redraws through showCustomer, then, when a customer is
 * stored, asks CustomerService.refresh and redraws again once it answers. showCustomer picks
 * between the guest and customer layouts from the loggedIn flag together with the stored Customer.
 * As a result, a signed-in state with no stored customer shows the guest layout.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ActionRunnable3;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.CommonProfileDetailActivity;
import com.belrito.base.activity.ToolbarClickListener;
import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.model.Customer;
import com.belrito.base.service.CustomerService;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import io.realm.Realm;

/** The account tab: profile, orders, messages, addresses, account deletion and logout. */
public class CommonProfileFragment extends BaseFragment {
    /**
     * Kept as a field because showCustomer and the refresh callback look rows up in it after
     * onCreateView returns.
     */
    public View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_common_profile, container, false);
        view.findViewById(R.id.loginButton).setOnClickListener(v -> startActivity(new Intent(getActivity(), CommonLoginActivity.class).putExtra("from", "profile")));
        view.findViewById(R.id.editProfileButton).setOnClickListener(v -> startActivity(new Intent(getActivity(), CommonProfileDetailActivity.class).putExtra("fragment", "editProfile")));
        view.findViewById(R.id.ordersButton).setOnClickListener(v -> CommonFunctions.openOrders(getActivity(), false));
        view.findViewById(R.id.messagesButton).setOnClickListener(v -> startActivity(new Intent(getActivity(), ChatScreen.class)));
        view.findViewById(R.id.addressesButton).setOnClickListener(v -> startActivity(new Intent(getActivity(), CommonChooseAdressActivity.class).putExtra("from", "MY_ACCOUNT")));
        view.findViewById(R.id.deleteAccountButton).setOnClickListener(v -> startActivity(new Intent(getActivity(), MessageScreenActivity.class).putExtra("from", "account_delation")));
        view.findViewById(R.id.logoutButton).setOnClickListener(new ToolbarClickListener(this, 1));
        if (BelritoApplication.instance.loggedIn) {
            new ActionRunnable3(this, 2).run();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws from the stored data first, so the tab is filled without waiting for the network.
        showCustomer();
        // The shop's data may have changed since sign-in.
        if (BelritoApplication.instance.loggedIn && RealmQueries.getCustomer(Realm.getDefaultInstance()) != null) {
            // The refresh's outcome is ignored, so the tab redraws on failure too; view.post puts
            // that redraw on the UI thread.
            CustomerService.refresh((ok, results) -> view.post(this::showCustomer));
        }
    }

    /** Shows the signed-in customer's rows, or the login row to a guest. */
    public void showCustomer() {
        Customer customer = BelritoApplication.instance.loggedIn ? RealmQueries.getCustomer(Realm.getDefaultInstance()) : null;
        ((TextView) view.findViewById(R.id.nameText)).setText(customer == null ? "" : customer.firstName + " " + customer.lastName + "\n" + customer.email);
        view.findViewById(R.id.loginButton).setVisibility(customer == null ? View.VISIBLE : View.GONE);
        // The six account rows always take the visibility opposite to the login row's.
        for (int id : new int[] {R.id.editProfileButton, R.id.ordersButton, R.id.messagesButton, R.id.addressesButton, R.id.deleteAccountButton, R.id.logoutButton}) {
            view.findViewById(id).setVisibility(customer == null ? View.GONE : View.VISIBLE);
        }
    }
}
