/*
 * A click handler whose type picks the action and how target and item are cast. Type 0 opens the
 * checkout-class activity to edit an address, 1 logs order tracking and opens the tracking screen
 * with the URL, and any other value passes the order item to OrderShopifyAdapter.openOrder. Type,
 * target and item must agree, or the casts throw ClassCastException on click.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.view.View;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.EventLogger;

import shop.GraphWriter;

import java.util.Objects;

public final class OrderClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    public OrderClickListener(Object target, Object item, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                final CommonChooseAdressActivity.AddressAdapter addressAdapter = (CommonChooseAdressActivity.AddressAdapter) target;
                final GraphWriter.Address address = (GraphWriter.Address) item;
                Objects.requireNonNull(addressAdapter);
                // The activity class comes from CommonFunctions.getActivityClass("checkout",
                // false); the address travels as an extra, with "from" set to "addressEdit".
                Intent putExtra = new Intent(addressAdapter.activity, CommonFunctions.getActivityClass("checkout", false)).putExtra("address", address).putExtra("from", "addressEdit");
                // The edit is logged and the fromAccount flag added only when the list was opened
                // from "MY_ACCOUNT"; a null from skips both.
                if (addressAdapter.activity.from != null && addressAdapter.activity.from.equals("MY_ACCOUNT")) {
                    AnalyticsManager.getInstance().logEvent("address_edit", null);
                    putExtra.putExtra("fromAccount", true);
                }
                addressAdapter.activity.startActivity(putExtra);
                return;
            case 1:
                final CommonOrderDetailActivity commonOrderDetailActivity = (CommonOrderDetailActivity) target;
                final String str = (String) item;
                Objects.requireNonNull(commonOrderDetailActivity);
                // The tracking event is logged before the screen opens, with the order and the URL
                // passed in as item.
                EventLogger.getInstance().logOrderTracking(commonOrderDetailActivity.order, str);
                Intent intent = new Intent(commonOrderDetailActivity, CommonOrderTrackInfoActivity.class);
                intent.putExtra("trackingUrl", str);
                commonOrderDetailActivity.startActivity(intent);
                return;
            default:
                ((OrderShopifyAdapter) target).openOrder((GraphWriter.OrderItem) item);
        }
    }
}
