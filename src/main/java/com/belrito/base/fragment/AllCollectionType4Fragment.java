package com.belrito.base.fragment;

import android.widget.RelativeLayout;
import app.progress.ProgressCallback;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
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

    /** Fetches the next page; the result comes back through CollectionType4Callback. */
    public void loadNextPage(AllCollectionsType4Adapter adapter) {
    }
}
