package com.belrito.base.util;

import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.service.BasketResultCallback;

import java.util.ArrayList;
import java.util.List;

import translation.TranslationEntry;

/** Receives the order lines' translations, puts them in place, then loads the order list. */
public final class OrderTranslationCallback implements BasketResultCallback {
    public final ArrayList<?> entries;
    public final List<?> orderEdges;
    public final CommonOrderFragment.OrderListLoader loader;

    public OrderTranslationCallback(ArrayList<?> entries, List<?> orderEdges, CommonOrderFragment.OrderListLoader loader) {
        this.entries = entries;
        this.orderEdges = orderEdges;
        this.loader = loader;
    }

    /** The translated texts replace the titles they came from: an entry's index is its order, its position the line. */
    @Override
    public void onResult(boolean success, Object... results) {
        for (Object item : success ? entries : new ArrayList<>()) {
            TranslationEntry entry = (TranslationEntry) item;
            x9.o_2.g8_2.LineItem line = ((x9.o_2.b8_2) orderEdges.get(entry.index)).s().u().s().get(entry.position).s();
            ("keyName".equals(entry.key) ? line : line.u()).responseData.put("title", entry.text);
        }
        loader.load(success);
    }
}
