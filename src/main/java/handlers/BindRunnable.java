/*
 * Holds one UI-thread action that kind selects. Kind 0 puts a decoded bitmap into a chat image
 * row. Any other kind binds a list of orders into an order fragment. That path either sets an
 * OrderShopifyAdapter directly, loads the list through OrderListLoader, or first gathers line-item
 * texts for translation. It then hands those texts to an OrderTranslationCallback, which receives
 * the same entries, edges and loader.
 */
package handlers;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.belrito.base.activity.chat.ChatScreen;
import com.belrito.base.adapter.OrderShopifyAdapter;
import com.belrito.base.fragment.CommonOrderFragment;
import com.belrito.base.model.Integration;
import com.belrito.base.util.LocalizationHelper;
import com.belrito.base.util.OrderTranslationCallback;

import java.util.ArrayList;
import java.util.List;

import translation.TranslationEntry;

public final class BindRunnable implements Runnable {
    /**
     * For kind 0, the bitmap. For other kinds, the orders object bound into the fragment.
     */
    public final Object arg;
    public final int kind;
    /**
     * For kind 0, an ImageViewHolder. For other kinds, a CommonOrderFragment.
     */
    public final Object target;

    public BindRunnable(Object obj, Object arg, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // This is set on each pass of the inner loop before it is read.
        boolean isDefaultTitle;
        switch (this.kind) {
            case 0:
                ((ChatScreen.MessageAdapter.ImageViewHolder) this.target).imageView.setImageBitmap((Bitmap) this.arg);
                return;
            // Every kind other than 0 takes this order-binding path.
            default:
                CommonOrderFragment commonOrderFragment = (CommonOrderFragment) this.target;
                x9.o_2.a8_2 orders = (x9.o_2.a8_2) this.arg;
                // Both placeholders are hidden before the list is bound.
                commonOrderFragment.loadingView.setVisibility(View.GONE);
                commonOrderFragment.emptyView.setVisibility(View.GONE);
                // When localization is off, the adapter is built straight from the edges, with no
                // loader or translation step.
                if (LocalizationHelper.isEnabled()) {
                    List<x9.o_2.b8_2> orderEdges = orders.s();
                    CommonOrderFragment.OrderListLoader loader = new CommonOrderFragment.OrderListLoader(commonOrderFragment, orders);
                    // When translation is skipped, or is not enabled, the loader runs at once with
                    // false, and nothing is sent for translation.
                    if (Integration.skipsTranslation()) {
                        loader.load(false);
                        return;
                    } else if (Integration.isTranslationEnabled()) {
                        // Entries from every order go into one flat list, and each entry is tagged
                        // with its order index i and its line position j so the callback can map
                        // translations back.
                        ArrayList entries = new ArrayList();
                        for (int i = 0; i < orderEdges.size(); i++) {
                            x9.o_2.b8_2 orderEdge = orderEdges.get(i);
                            ArrayList lineEntries = new ArrayList();
                            // An edge is skipped when any link in this chain is null or the line
                            // list is empty. In that case it adds no entries, but it still keeps
                            // its index i.
                            if (!(orderEdge.s() == null || orderEdge.s().u() == null || orderEdge.s().u().s() == null || orderEdge.s().u().s().size() <= 0)) {
                                for (int j = 0; j < orderEdge.s().u().s().size(); j++) {
                                    // Lines whose name text is empty add no keyName entry.
                                    if (!TextUtils.isEmpty(orderEdge.s().u().s().get(j).s().t())) {
                                        TranslationEntry entry = new TranslationEntry();
                                        entry.index = i;
                                        entry.key = "keyName";
                                        entry.type = "order";
                                        entry.text = orderEdge.s().u().s().get(j).s().t();
                                        entry.position = j;
                                        lineEntries.add(entry);
                                    }
                                    if (!(orderEdge.s().u().s().get(j).s().u() == null || TextUtils.isEmpty(orderEdge.s().u().s().get(j).s().u().x()))) {
                                        // The comparison ignores case, so a variant titled
                                        // "DEFAULT TITLE" or "default" is skipped, while one
                                        // titled "Large" yields a keyVariantType entry.
                                        if (!"Default Title".equalsIgnoreCase(orderEdge.s().u().s().get(j).s().u().x()) && !"Default".equalsIgnoreCase(orderEdge.s().u().s().get(j).s().u().x())) {
                                            isDefaultTitle = false;
                                        } else {
                                            isDefaultTitle = true;
                                        }
                                        if (!isDefaultTitle) {
                                            TranslationEntry variantEntry = new TranslationEntry();
                                            variantEntry.index = i;
                                            variantEntry.key = "keyVariantType";
                                            variantEntry.type = "order";
                                            variantEntry.text = orderEdge.s().u().s().get(j).s().u().x();
                                            variantEntry.position = j;
                                            lineEntries.add(variantEntry);
                                        }
                                    }
                                }
                            }
                            entries.addAll(lineEntries);
                        }
                        // Translation here is asynchronous, and the callback loads the list once
                        // results come back.
                        LocalizationHelper.translate(LocalizationHelper.getLanguageCode(), entries, new OrderTranslationCallback(entries, orderEdges, loader));
                        return;
                    } else {
                        loader.load(false);
                        return;
                    }
                } else {
                    // An empty edge list still builds an adapter, and the adapter is given
                    // emptyView.
                    commonOrderFragment.orderRecyclerView.setAdapter(new OrderShopifyAdapter(orders.s(), commonOrderFragment.getActivity(), commonOrderFragment.emptyView));
                    return;
                }
        }
    }
}
