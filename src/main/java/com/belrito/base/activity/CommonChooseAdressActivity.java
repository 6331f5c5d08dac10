package com.belrito.base.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import graphutil.ResponseNode;

/**
 * The customer's saved addresses: an address book when opened from the account ("MY_ACCOUNT"),
 * otherwise a picker that returns the chosen address.
 */
public class CommonChooseAdressActivity extends BelritoBaseActivity {
    public String from;
    public String fromWhere;
    public ResponseNode selectedAddress;
    public aa.e_2 selectedAddressId;
    public String editedAddressId;
    public View saveButton;
    public View loadingView;

    public void loadAddresses() {
    }

    public void onAddressesLoadFailed() {
    }

    public void showAddressError() {
    }

    public void addNewAddress() {
    }

    public void onSaveClicked() {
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
        public final CommonChooseAdressActivity this$0;
        public final CommonChooseAdressActivity activity;
        public final CommonChooseAdressActivity outer;
        public final List<ResponseNode> addresses = new ArrayList<>();

        public AddressAdapter(CommonChooseAdressActivity activity) {
            this.this$0 = activity;
            this.activity = activity;
            this.outer = activity;
        }

        @Override
        public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AddressViewHolder(new ImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(AddressViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }

        public static class AddressViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkImageView;

            public AddressViewHolder(ImageView checkImageView) {
                super(checkImageView);
                this.checkImageView = checkImageView;
            }
        }
    }
}
