package com.belrito.base.fragment;

import android.widget.RelativeLayout;
import com.belrito.base.adapter.AllCollectionsType1Adapter;
import java.util.ArrayList;
import java.util.List;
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

    /** Fetches the next page; the result reaches the adapter through CollectionUpdateTask. */
    public void loadMore(AllCollectionsType1Adapter adapter) {
    }
}
