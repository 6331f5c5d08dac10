/*
 * Handles a tap on an address row in the choose-address list by setting the row's check icon to
 * the selected drawable and recording the tapped address as the current choice. The choice goes to
 * both the activity and the BelritoApplication instance, so code reading either place sees the
 * same address. The adapter is then refreshed.
 */
package com.belrito.base.activity;

import android.view.View;

import com.belrito.BelritoApplication;

import resources.DrawableRes;
import shop.GraphWriter;

public final class AddressSelectListener implements View.OnClickListener {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final CommonChooseAdressActivity.AddressAdapter.AddressViewHolder viewHolder;
    public final GraphWriter.Address address;

    @Override
    public final void onClick(View view) {
        viewHolder.checkImageView.setImageDrawable(adapter.activity.getResources().getDrawable(DrawableRes.selected));
        final CommonChooseAdressActivity paymentActivity = adapter.activity;
        paymentActivity.selectedAddress = address;
        BelritoApplication.instance.selectedAddress = address;
        paymentActivity.selectedAddressId = address.getId();
        // The whole list is refreshed, not just this row, so every row redraws after the selection
        // changes.
        adapter.notifyDataSetChanged();
    }

    public AddressSelectListener(CommonChooseAdressActivity.AddressAdapter addressAdapter, CommonChooseAdressActivity.AddressAdapter.AddressViewHolder addressViewHolder, GraphWriter.Address address) {
        this.adapter = addressAdapter;
        this.viewHolder = addressViewHolder;
        this.address = address;
    }
}
