/*
 * Finishes a page load for the type-2 collection screen on the main thread, where
 * CollectionCallbackHandler posts it. Loading indicators are hidden whether or not the load
 * succeeded. Only on success are the items stored and the adapter refreshed.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import com.belrito.base.adapter.AllCollectionsType2Adapter;
import com.belrito.base.fragment.AllCollectionType2Fragment;
import com.belrito.base.util.RealmQueries;

import java.util.List;

import loading.LoadingDialog;
import loading.LoadingIndicator;
import mapping.CollectionMapper;

public final class CollectionUpdateRunnable implements Runnable {
    public final boolean loaded;
    public final List items;
    public final AllCollectionsType2Adapter adapter;
    public final AllCollectionType2Fragment fragment;

    public CollectionUpdateRunnable(AllCollectionType2Fragment allCollectionType2Fragment, boolean z, List list, AllCollectionsType2Adapter allCollectionsType2Adapter) {
        this.fragment = allCollectionType2Fragment;
        this.loaded = z;
        this.items = list;
        this.adapter = allCollectionsType2Adapter;
    }

    public void run() {
        RelativeLayout relativeLayout = fragment.loadingView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        // Only the first page, page 0, has the progress dialog to close.
        if (fragment.page == 0) {
            LoadingIndicator indicator = fragment.progressIndicator;
            if (indicator != null) {
                ((LoadingDialog) indicator).hide();
            }
        }
        if (this.loaded) {
            RealmQueries.saveCollections(CollectionMapper.map(this.items));
            // The adapter receives the fragment's collections and page, not this runnable's list;
            // the list is only stored through RealmQueries.
            adapter.updateItems(fragment.collections, fragment.page);
        }
    }
}
