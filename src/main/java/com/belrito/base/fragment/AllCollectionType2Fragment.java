/*
 * Shows all collections in a two-column grid from a single fetch with no cursor, under a progress
 * dialog shown while the view is built. The "see all" view is made visible and given a
 * ViewClickListener. A successful answer is added to collections. CollectionCallbackHandler gets
 * the list and the success flag either way.
 */
package com.belrito.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.CollectionCallbackHandler;
import app.callbacks.ViewClickListener;
import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.service.CollectionService;
import com.belrito.theme3.R;
import java.util.ArrayList;
import java.util.List;
import loading.LoadingDialog;
import loading.LoadingIndicator;

/** "All collections" screen, layout type 2, with an "all products" button. */
public class AllCollectionType2Fragment extends BaseFragment {
    public RelativeLayout loadingView;
    public LoadingIndicator progressIndicator;
    public int page;
    public List collections = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collections, container, false);
        loadingView = view.findViewById(R.id.loadingView);
        View seeAll = view.findViewById(R.id.seeAll);
        seeAll.setVisibility(View.VISIBLE);
        seeAll.setOnClickListener(new ViewClickListener(this, 0));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        AllCollectionsType2Adapter adapter = new AllCollectionsType2Adapter();
        recyclerView.setAdapter(adapter);
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.show();
        progressIndicator = new LoadingDialog(dialog);
        // A null cursor asks for the first page. Nothing here asks for another one.
        CollectionService.fetchCollections(null, (success, results) -> {
            // A failed fetch becomes an empty list, so the handler always gets a non-null list.
            List list = success ? (List) results[0] : new ArrayList();
            if (success) {
                collections.addAll(list);
            }
            new CollectionCallbackHandler(this, list, adapter).onResult(success);
        });
        return view;
    }
}
