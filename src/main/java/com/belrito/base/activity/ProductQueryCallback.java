/*
 * One callback object serves four unrelated callback interfaces, and what data and cursor hold
 * depends on which method is called. Each of the three result methods casts data to an activity or
 * view holder and cursor to a dialog or callback, then moves the work onto the UI thread in a
 * dedicated runnable. The remaining method writes the text of a products query into the builder's
 * buffer. It takes the sort settings from data, a collection, and uses cursor as the position to
 * page after.
 */
package com.belrito.base.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.belrito.base.fragment.search.SearchRecentAndPopularFragments;
import com.belrito.base.model.CollectionNodeModel;
import com.belrito.base.service.ProductEdgeStorefrontQuery;
import com.belrito.base.service.ResultCallback;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.CompletionCallback;
import com.belrito.base.util.CommonFunctions;

public final class ProductQueryCallback
        implements BooleanCallback,
                ResultCallback,
                CompletionCallback,
                x9.o_2.ia_2 {

    /** Object used for multi-purpose implementation. */
    public final Object data;

    /** Second object used for multi-purpose implementation. */
    public final Object cursor;

    public ProductQueryCallback(final Object __data, final Object __cursor) {

        this.data = __data;
        this.cursor = __cursor;
    }

    @Override
    public void onResult(final boolean success, final Object[] productArray) {

        // Here data must be a BelritoBaseActivity and cursor an AlertDialog; posting to the main
        // looper keeps the UI work off the calling thread.
        final BelritoBaseActivity activity = (BelritoBaseActivity) data;
        final AlertDialog dialog = (AlertDialog) cursor;
        new Handler(Looper.getMainLooper())
                .post(new BlogOpenRunnable(activity, dialog, success, productArray));
    }

    @Override
    public void onComplete(final boolean value) {

        // Here data must be a search item holder; its adapter leads to the fragment's host
        // activity, whose UI thread runs the result.
        final SearchRecentAndPopularFragments.SearchAdapter.ItemHolder holder =
                (SearchRecentAndPopularFragments.SearchAdapter.ItemHolder) data;
        final AlertDialog dialog = (AlertDialog) cursor;
        ((BelritoBaseActivity) holder.adapter.fragment.getHostActivity())
                .runOnUiThread(new UiResultRunnable(holder, dialog, value));
    }

    @Override
    public void onResult(final boolean value) {

        final CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) data;
        final BooleanCallback callback = (BooleanCallback) cursor;
        activity.runOnUiThread(new ProductDetailOrDialogTask(activity, value, callback));
    }

    @Override
    public void g(final x9.o_2.ha_2 queryBuilder) {
        CollectionNodeModel root = (CollectionNodeModel) data;
        String after = (String) cursor;
        queryBuilder.b("products");
        aa.b_2 args = queryBuilder.new c_2(queryBuilder.a);

        {
            // Each argument is written only when its value is non-null, so a null page size, sort
            // key or reverse flag leaves that argument out of the query.
            final Integer _first = CommonFunctions.getPageSize();
            if (_first != null) {
                args.a("first");
                queryBuilder.a.append(_first);
            }
        }
        {
            final x9.o_2.r9_2 _sortKey = (x9.o_2.r9_2) root.sortKey;
            if (_sortKey != null) {
                args.a("sortKey");
                queryBuilder.a.append(_sortKey.toString());
            }
        }
        {
            final Boolean _reverse = root.reverse;
            if (_reverse != null) {
                args.a("reverse");
                queryBuilder.a.append(_reverse);
            }
        }
        // A null cursor leaves out the after argument entirely.
        if (after != null) {
            args.a("after");
            aa.g_2.a(queryBuilder.a, after);
        }
        if (!args.c) args.a.append(')');
        {
            StringBuilder writer = queryBuilder.a;
            writer.append('{');
            androidx.constraintlayout.core.state.p_2.a(writer, "pageInfo", '{', "hasPreviousPage", ',');
            androidx.constraintlayout.core.state.n_2.c(writer, "hasNextPage", '}', ',', "edges");
            writer.append('{');
            writer.append("cursor");
            // The node's field selection comes from ProductEdgeStorefrontQuery writing into the
            // same buffer, between the node braces written around it.
            ProductEdgeStorefrontQuery _query = new ProductEdgeStorefrontQuery();
            writer.append(',');
            writer.append("node");
            writer.append('{');
            _query.define(new x9.o_2.o9_2(writer));
            writer.append('}');
            writer.append('}');
        }
        queryBuilder.a.append('}');
    }
}
