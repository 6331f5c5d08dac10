package com.belrito.base.fragment;

import android.view.View;
import app.progress.ProgressCallback;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import java.util.ArrayList;
import java.util.List;

/**
 * "All collections" screen, layout type 3, paged. ListUpdateTask does for it what
 * CollectionType4Updater does for type 4, so it holds the same paging state.
 */
public class AllCollectionType3Fragment extends BaseFragment {
    public View loadingView;
    public ProgressCallback progressCallback;
    public int visibleCount;
    public int totalCount;
    public int firstVisibleItem;
    public int page;
    public List items = new ArrayList();
    public String parentId;

    /** Fetches the next page; the result comes back through CollectionType3Callback. */
    public void loadNextPage(AllCollectionsType3Adapter adapter) {
    }
}
