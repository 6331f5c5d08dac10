/*
 * Lists the customer's saved addresses and lets one be chosen. Every onResume calls loadAddresses,
 * which shows the overlay and fetches the addresses; showAddresses rebuilds the adapter's list
 * from a Customer node and keeps the earlier choice when it still exists. The save button checks
 * that the choice has street, city, zip and country, then asks the shop to make it the default
 * address. showAddressError clears the overlay, re-enables saving and shows a dialog; it posts its
 * work to the UI thread, so background callbacks can call it.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.service.CollectionService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import graph.GraphWriter;
import graphutil.ResponseNode;

/**
 * The customer's saved addresses: an address book when opened from the account ("MY_ACCOUNT"),
 * otherwise a picker that returns the chosen address.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    public String from;
    /**
     * Both from and fromWhere hold the "from" extra; "MY_ACCOUNT" marks use as an address book.
     */
    public String fromWhere;
    public ResponseNode selectedAddress;
    /**
     * The choice survives reloads by id, so it can be matched against freshly fetched nodes.
     */
    public aa.e_2 selectedAddressId;
    /**
     * Id of the address last sent to be made the default.
     */
    public String editedAddressId;
    public String defaultAddressId;
    public View saveButton;
    public View loadingView;
    public AddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_choose_address);
        from = fromWhere = getIntent().getStringExtra("from");
        loadingView = findViewById(R.id.addressLoadingView);
        saveButton = findViewById(R.id.addressSaveButton);
        saveButton.setOnClickListener(new NavClickListener(this, 0));
        findViewById(R.id.addressAddButton).setOnClickListener(new FilterBackClickListener(this, 0));
        RecyclerView list = findViewById(R.id.addressRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new AddressAdapter(this));
    }

    /** Re-read on every show, e.g. after an add or edit. */
    @Override
    protected void onResume() {
        super.onResume();
        loadAddresses();
    }

    public void loadAddresses() {
        loadingView.setVisibility(View.VISIBLE);
        CollectionService.fetchAddresses(new AddressCountryCallback(this));
    }

    /** Shows the Customer in results[0]; the default address is chosen until the user picks another. */
    @SuppressWarnings("unchecked")
    public void showAddresses(Object[] results) {
        ResponseNode customer = (ResponseNode) results[0];
        ResponseNode defaultAddress = (ResponseNode) customer.get("defaultAddress");
        // No default address gives a null id, which no address matches.
        defaultAddressId = defaultAddress == null ? null : defaultAddress.getId().a;
        // The list is cleared first so a reload doesn't append to the old rows.
        adapter.addresses.clear();
        ResponseNode chosen = null;
        ResponseNode byDefault = null;
        for (ResponseNode edge : (List<ResponseNode>) ((ResponseNode) customer.get("addresses")).get("edges")) {
            ResponseNode address = (ResponseNode) edge.get("node");
            adapter.addresses.add(address);
            // Both picks keep their last match. E.g. earlier choice B and default A: if B is still
            // listed, B stays chosen; if B was deleted, A is chosen; with neither, nothing is, and
            // saving then stops at the field check.
            chosen = selectedAddressId != null && address.getId().a.equals(selectedAddressId.a) ? address : chosen;
            byDefault = address.getId().a.equals(defaultAddressId) ? address : byDefault;
        }
        selectedAddress = chosen != null ? chosen : byDefault;
        selectedAddressId = selectedAddress == null ? null : selectedAddress.getId();
        adapter.notifyDataSetChanged();
        loadingView.setVisibility(View.GONE);
        // Saving is allowed again once a list is shown, including after an earlier save turned the
        // button off.
        saveButton.setEnabled(true);
    }

    public void onAddressesLoadFailed() {
        // A failed read gets the same reset and dialog as a failed save.
        showAddressError();
    }

    public void showAddressError() {
        runOnUiThread(() -> {
            loadingView.setVisibility(View.GONE);
            saveButton.setEnabled(true);
            // The dialog has a single upper-cased OK button.
            new AlertDialogBuilder(this).showMessage(getString(R.string.ann_error_has_occured), getString(R.string.button_title_ok).toUpperCase(), null, false);
        });
    }

    public void addNewAddress() {
        // The "addressAdd" extra sets the checkout screen's finishOnBack, so back returns here,
        // where onResume reloads the list with the new address.
        startActivity(new Intent(this, CommonFunctions.getActivityClass("checkout", false)).putExtra("from", "addressAdd"));
    }

    /** Makes the chosen address the default one, then re-reads it. */
    public void onSaveClicked() {
        ResponseNode address = selectedAddress;
        // An address lacking street, city, zip or country isn't sent; the posted
        // ChooseAddressRunnable takes over and no request goes out.
        if (address == null || address.get("address1") == null || address.get("city") == null || address.get("zip") == null
                || address.get("country") == null) {
            getHandler().post(new ChooseAddressRunnable(this, 0));
            return;
        }
        // The button stays off until a list is shown again or showAddressError runs.
        saveButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        editedAddressId = address.getId().a;
        CollectionService.setDefaultAddress(editedAddressId, new AddressSaveCallback(this, 0));
    }

    /** Shows the address error on the UI thread after a failed save from the account. */
    public static class MyAccountRunnable implements Runnable {
        public final CommonChooseAdressActivity activity;

        public MyAccountRunnable(CommonChooseAdressActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.showAddressError();
        }
    }

    /** The rows of the address list. */
    public static class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
        public final CommonChooseAdressActivity activity;
        /**
         * outer and activity hold the same screen.
         */
        public final CommonChooseAdressActivity outer;
        public final List<ResponseNode> addresses = new ArrayList<>();

        public AddressAdapter(CommonChooseAdressActivity activity) {
            this.activity = activity;
            this.outer = activity;
        }

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
            // Rows must be GraphWriter.Address nodes. The text is "first last", then "address1,
            // city" on a second line, plus the default label for the default address.
            GraphWriter.Address address = (GraphWriter.Address) addresses.get(position);
            String id = address.getId().a;
            holder.addressText.setText(address.get("firstName") + " " + address.get("lastName") + "\n" + address.get("address1")
                    + ", " + address.get("city") + (id.equals(activity.defaultAddressId) ? " " + activity.getString(R.string.address_default) : ""));
            // Matched by id, so the mark stays right across reloads.
            boolean selected = activity.selectedAddressId != null && id.equals(activity.selectedAddressId.a);
            holder.checkImageView.setImageDrawable(selected ? activity.getDrawable(resources.DrawableRes.selected) : null);
            holder.itemView.setOnClickListener(new AdapterClickListener(this, address, 0));
            holder.checkImageView.setOnClickListener(new AddressSelectListener(this, holder, address));
            holder.editButton.setOnClickListener(new OrderClickListener(this, address, 0));
            // A delete shows the overlay; its outcome goes to BasketOrAddressRunnable on the UI
            // thread, with the row's id captured at bind time.
            holder.deleteButton.setOnClickListener(v -> {
                activity.loadingView.setVisibility(View.VISIBLE);
                CollectionService.deleteAddress(id, (success, results) ->
                        activity.runOnUiThread(new BasketOrAddressRunnable(this, success, results, 1)));
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public static class AddressViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkImageView;
            public final TextView addressText;
            public final View editButton;
            public final View deleteButton;

            public AddressViewHolder(View itemView) {
                super(itemView);
                checkImageView = itemView.findViewById(R.id.addressCheckImage);
                addressText = itemView.findViewById(R.id.addressText);
                editButton = itemView.findViewById(R.id.addressEditButton);
                deleteButton = itemView.findViewById(R.id.addressDeleteButton);
            }
        }
    }
}
