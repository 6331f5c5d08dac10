/*
 * Shows collections in a vertical list, fetched page by page with a cursor. The first page is
 * asked for when the view is created, under a progress dialog. Later pages come from
 * CollectionScrollListener, which gets this fragment. Each answer is posted to the main thread.
 * There a successful page is added to collections, the adapter's end flag and the cursor are
 * updated, and CollectionUpdateTask applies the page to the adapter.
 */
package com.belrito.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.CollectionScrollListener;
import app.callbacks.CollectionUpdateTask;
import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.service.CollectionService;
import com.belrito.theme3.R;
import java.util.ArrayList;
import java.util.List;
import loading.LoadingDialog;
import loading.LoadingIndicator;

/** "All collections" screen, layout type 1: a paged list under a filter key. */
public class AllCollectionType1Fragment extends BaseFragment {
    public RelativeLayout loadingView;
    public LoadingIndicator progressIndicator;
    public int visibleItemCount;
    public int totalItemCount;
    public int firstVisibleItem;
    public int page;
    public String filterKey;
    public List collections = new ArrayList();
    /**
     * Null on the first request; afterwards it holds the value of results[2] from the latest
     * successful answer.
     */
    public String cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collection_type1, container, false);
        loadingView = view.findViewById(R.id.loadingView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AllCollectionsType1Adapter adapter = new AllCollectionsType1Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CollectionScrollListener(this));
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.show();
        // The dialog is already showing before the first fetch; it is kept, wrapped, as this
        // fragment's progressIndicator.
        progressIndicator = new LoadingDialog(dialog);
        loadMore(adapter);
        return view;
    }

    /** Fetches the next page; the result reaches the adapter through CollectionUpdateTask. */
    public void loadMore(AllCollectionsType1Adapter adapter) {
        // The answer is posted to the main looper because adapter and view changes must happen on
        // the main thread, and the service's callback thread is not known here.
        CollectionService.fetchCollections(cursor, (success, results) -> new Handler(Looper.getMainLooper()).post(() -> {
            List list = success ? (List) results[0] : new ArrayList();
            if (success) {
                collections.addAll(list);
                // results[1] says whether more pages follow, so reachedEnd is its opposite; for
                // example, true there leaves reachedEnd false.
                adapter.reachedEnd = !(Boolean) results[1];
                cursor = (String) results[2];
            }
            // A failed fetch passes an empty list, so the task runs on failure too, with nothing
            // to add.
            new CollectionUpdateTask(this, success, list, adapter).run();
            // Counts every answer, failed ones included.
            page++;
        }));
    }
}
