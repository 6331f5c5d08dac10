/*
 * Stores the tapped address, with its id, as the selection on the address screen and on the
 * application, then redraws the list.
 */
package com.belrito.base.activity;

import com.belrito.BelritoApplication;

import graph.GraphWriter;

/** Selects the tapped address on the address screen and in the application, then redraws the list. */
public final class AddressSelectRunnable implements Runnable {
    public final CommonChooseAdressActivity.AddressAdapter adapter;
    public final GraphWriter.Address address;

    public AddressSelectRunnable(CommonChooseAdressActivity.AddressAdapter addressAdapter, GraphWriter.Address address) {
        this.adapter = addressAdapter;
        this.address = address;
    }

    @Override
    public final void run() {
        CommonChooseAdressActivity activity = adapter.activity;
        activity.selectedAddress = address;
        BelritoApplication.instance.selectedAddress = address;
        activity.selectedAddressId = address.getId();
        // Runs after the selection is stored, so the rebound rows see the new choice.
        adapter.notifyDataSetChanged();
    }
}
