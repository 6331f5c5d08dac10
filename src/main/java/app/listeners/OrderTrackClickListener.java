package app.listeners;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CommonOrderTrackInfoActivity;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.util.AppConfig;

import java.util.List;

public final class OrderTrackClickListener implements View.OnClickListener {
    public final OrderShopifyAdapter adapter;
    public final List fulfillments;
    public final x9.o_2.y7_2 order;

    public OrderTrackClickListener(OrderShopifyAdapter orderShopifyAdapter, List list, x9.o_2.y7_2 order) {
        this.adapter = orderShopifyAdapter;
        this.fulfillments = list;
        this.order = order;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty fulfillment list, or a first fulfillment without tracking, makes the
        // click do nothing.
        if (fulfillments != null && fulfillments.size() > 0 && ((x9.o_2.g5_2) fulfillments.get(0)).s().size() > 0) {
            // Only the first entry of the first fulfillment is used, both for the log and as the
            // tracking URL.
            AppConfig.getInstance().logTrackOrder(order, ((x9.o_2.k5_2) ((x9.o_2.g5_2) fulfillments.get(0)).s().get(0)).s());
            Intent intent = new Intent(adapter.context, CommonOrderTrackInfoActivity.class);
            intent.putExtra("trackingUrl", ((x9.o_2.k5_2) ((x9.o_2.g5_2) fulfillments.get(0)).s().get(0)).s());
            adapter.context.startActivity(intent);
        }
    }
}
