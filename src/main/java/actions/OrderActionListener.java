package actions;

import android.content.Intent;

import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.util.AppConfig;
import com.belrito.base.util.CommonFunctions;

/** The OK action of the reorder message. */
public final class OrderActionListener implements Runnable {
    public final OrderShopifyAdapter adapter;
    public final x9.o_2.y7_2 order;

    public OrderActionListener(OrderShopifyAdapter adapter, x9.o_2.y7_2 order, int kind) {
        this.adapter = adapter;
        this.order = order;
    }

    /** Kind 1: the reorder's message was read; the lines are in the basket, which opens. */
    @Override
    public void run() {
        AppConfig.getInstance().logReorder(order);
        adapter.context.startActivity(new Intent(adapter.context, CommonFunctions.getActivityClass("basket", false)));
    }
}
