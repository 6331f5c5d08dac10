/*
 * Shows collections in a vertical list, fetched page by page with a cursor. The first page is
 * asked for when the view is created, under a progress dialog kept as progressCallback. attach and
 * onPage are the points a subclass overrides to supply its own adapter, scroll listener and result
 * handler. loadNextPage keeps the paging rules: items, the adapter's last-page flag and the cursor
 * change only on success.
 */
package com.belrito.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.CollectionType3Callback;
import app.callbacks.CollectionType3ScrollListener;
import app.progress.ProgressCallback;
import app.progress.ProgressCallbackImpl;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.service.CollectionService;
import com.belrito.theme3.R;
import java.util.ArrayList;
import java.util.List;

/**
 * "All collections" screen, layout type 3, paged. ListUpdateTask does for it what
 * CollectionType4Updater does for type 4, so it holds the same paging state.
 */
public class AllCollectionType3Fragment extends BaseFragment {
    public RelativeLayout loadingView;
    public ProgressCallback progressCallback;
    public int visibleCount;
    public int totalCount;
    public int firstVisibleItem;
    public int page;
    public List items = new ArrayList();
    public String parentId;
    public String cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collections, container, false);
        loadingView = view.findViewById(R.id.loadingView);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AllCollectionsType3Adapter adapter = attach(recyclerView);
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.show();
        progressCallback = new ProgressCallbackImpl(dialog);
        loadNextPage(adapter);
        return view;
    }

    /** Fetches the next page. */
    public void loadNextPage(AllCollectionsType3Adapter adapter) {
        // The page restarts at 0 whenever the cursor is null. For example, the first call gives 0;
        // after two successful answers with cursors, the third call gives 2.
        page = cursor == null ? 0 : page + 1;
        CollectionService.fetchCollections(cursor, (success, results) -> {
            List list = success ? (List) results[0] : new ArrayList();
            if (success) {
                items.addAll(list);
                // results[1] says whether more pages follow, so isLastPage is its opposite.
                adapter.isLastPage = !(Boolean) results[1];
                // Replaced even when the answer carries a null cursor, which makes the next call
                // restart at page 0.
                cursor = (String) results[2];
            }
            onPage(success, list, adapter);
        });
    }

    /** Sets the list's adapter and its endless scrolling. */
    protected AllCollectionsType3Adapter attach(RecyclerView recyclerView) {
        // AllCollectionType4Fragment overrides this to return its own adapter. loadNextPage works
        // on whatever adapter this returns.
        AllCollectionsType3Adapter adapter = new AllCollectionsType3Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CollectionType3ScrollListener(this));
        return adapter;
    }

    /** A page arrived; the result comes back through CollectionType3Callback. */
    protected void onPage(boolean success, List list, AllCollectionsType3Adapter adapter) {
        // The list is empty on failure, so the callback always gets a list together with the
        // success flag.
        new CollectionType3Callback(this, list, adapter).onResult(success);
    }
}
