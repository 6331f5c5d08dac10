/*
 * Reuses the type 3 screen's view building and paging, and changes three things. attach gives a
 * type 4 adapter and scroll listener, onPage gives a type 4 result handler, and a visible "see
 * all" view is wired to BasketOrShareClickListener. The collection id comes from the arguments
 * when there are any.
 */
package com.belrito.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.BasketOrShareClickListener;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.theme3.R;

import java.util.List;

import app.callbacks.CollectionType4Callback;
import app.callbacks.CollectionType4ScrollListener;

/** "All collections" screen, layout type 4: the type 3 list with a "see all" view. */
public class AllCollectionType4Fragment extends AllCollectionType3Fragment {
    public String collectionId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before super.onCreateView, which starts the first fetch, so the id is set before
        // any answer can arrive.
        collectionId = getArguments() == null ? null : getArguments().getString("collectionId");
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View seeAll = view.findViewById(R.id.seeAll);
        seeAll.setVisibility(View.VISIBLE);
        seeAll.setOnClickListener(new BasketOrShareClickListener(this, 1));
        return view;
    }

    @Override
    protected AllCollectionsType3Adapter attach(RecyclerView recyclerView) {
        AllCollectionsType4Adapter adapter = new AllCollectionsType4Adapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CollectionType4ScrollListener(this));
        return adapter;
    }

    @Override
    protected void onPage(boolean success, List list, AllCollectionsType3Adapter adapter) {
        // The cast holds for the adapter that this class's attach creates.
        new CollectionType4Callback(this, list, (AllCollectionsType4Adapter) adapter).onResult(success);
    }
}
