package com.belrito.base.util;

import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.service.BasketResultCallback;

import java.util.ArrayList;
import java.util.List;

/** Receives the order lines' translations, then loads the order list with them. */
public final class OrderTranslationCallback implements BasketResultCallback {
    public final ArrayList<?> entries;
    public final List<?> orderEdges;
    public final CommonOrderFragment.OrderListLoader loader;

    public OrderTranslationCallback(ArrayList<?> entries, List<?> orderEdges, CommonOrderFragment.OrderListLoader loader) {
        this.entries = entries;
        this.orderEdges = orderEdges;
        this.loader = loader;
    }

    @Override
    public void onResult(boolean success, Object... results) {
        loader.load(success);
    }
}
