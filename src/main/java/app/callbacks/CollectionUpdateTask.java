/*
 * Finishes a page load for the type-1 collection screen. It hides the loading indicators in every
 * case and, only on success, stores the mapped items and refreshes the adapter.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;
import com.belrito.base.util.RealmQueries;

import java.util.List;

import loading.LoadingDialog;
import loading.LoadingIndicator;
import mapping.CollectionMapper;

public final class CollectionUpdateTask implements Runnable {
    public final boolean loaded;
    public final List items;
    public final AllCollectionsType1Adapter adapter;
    public final AllCollectionType1Fragment fragment;

    public CollectionUpdateTask(AllCollectionType1Fragment allCollectionType1Fragment, boolean z, List list, AllCollectionsType1Adapter allCollectionsType1Adapter) {
        this.fragment = allCollectionType1Fragment;
        this.loaded = z;
        this.items = list;
        this.adapter = allCollectionsType1Adapter;
    }

    public void run() {
        RelativeLayout relativeLayout = fragment.loadingView;
        if (relativeLayout != null) {
            // Hiding the loading view lets CollectionScrollListener start the next page load
            // again.
            relativeLayout.setVisibility(View.GONE);
        }
        // Only the first page, page 0, shows the progress dialog.
        if (fragment.page == 0) {
            LoadingIndicator indicator = fragment.progressIndicator;
            if (indicator != null) {
                ((LoadingDialog) indicator).hide();
            }
        }
        if (this.loaded) {
            RealmQueries.saveCollections(CollectionMapper.map(this.items));
            // Unlike the type-2 update, this passes the fragment's filterKey to the adapter along
            // with its collections and page.
            adapter.updateItems(fragment.filterKey, fragment.collections, fragment.page);
        }
    }
}
