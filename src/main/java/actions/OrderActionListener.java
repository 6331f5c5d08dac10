package actions;

import com.belrito.base.adapter.OrderShopifyAdapter;

/** The OK action of the reorder message. */
public final class OrderActionListener implements Runnable {
    public final OrderShopifyAdapter adapter;
    public final x9.o_2.y7_2 order;
    public final int kind;

    public OrderActionListener(OrderShopifyAdapter adapter, x9.o_2.y7_2 order, int kind) {
        this.adapter = adapter;
        this.order = order;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
