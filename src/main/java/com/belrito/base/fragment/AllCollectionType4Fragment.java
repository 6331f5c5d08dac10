package com.belrito.base.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.belrito.base.activity.BasketOrShareClickListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.CollectionType4Callback;
import app.callbacks.CollectionType4ScrollListener;
import app.progress.ProgressCallback;
import app.progress.ProgressCallbackImpl;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.service.CollectionService;
import com.belrito.theme3.R;
import java.util.ArrayList;
import java.util.List;

/** "All collections" screen, layout type 4, paged, with a "see all" view. */
public class AllCollectionType4Fragment extends BaseFragment {
    public RelativeLayout loadingView;
    public ProgressCallback progressCallback;
    public int visibleCount;
    public int totalCount;
    public int firstVisibleItem;
    public int page;
    public List items = new ArrayList();
    public String parentId;
    public String collectionId;
    public String cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_collections, container, false);
        loadingView = view.findViewById(R.id.loadingView);
        collectionId = getArguments() == null ? null : getArguments().getString("collectionId");
        View seeAll = view.findViewById(R.id.seeAll);
        seeAll.setVisibility(View.VISIBLE);
        seeAll.setOnClickListener(new BasketOrShareClickListener(this, 1));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CollectionType4ScrollListener(this));
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.show();
        progressCallback = new ProgressCallbackImpl(dialog);
        loadNextPage(adapter);
        return view;
    }

    /** Fetches the next page; the result comes back through CollectionType4Callback. */
    public void loadNextPage(AllCollectionsType4Adapter adapter) {
        page = cursor == null ? 0 : page + 1;
        CollectionService.fetchCollections(cursor, (success, results) -> {
            List list = success ? (List) results[0] : new ArrayList();
            if (success) {
                items.addAll(list);
                adapter.isLastPage = !(Boolean) results[1];
                cursor = (String) results[2];
            }
            new CollectionType4Callback(this, list, adapter).onResult(success);
        });
    }
}
