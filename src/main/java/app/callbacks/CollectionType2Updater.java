/*
 * Applies the outcome of a page load to a type-2 collection sub-fragment. It changes view
 * visibility, so it must run on the UI thread. It first hides the loading view when there is one.
 * On success it converts the collections, stores them in Realm, and has the adapter refresh from
 * the fragment's items, parent id and page.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import app.converters.ListConverter;
import com.belrito.base.adapter.AllCollectionsType2SubAdapter;
import com.belrito.base.fragment.AllCollectionType2SubFragment;
import com.belrito.base.util.RealmQueries;
import app.progress.ProgressCallback;
import app.progress.ProgressCallbackImpl;

import java.util.List;

public final class CollectionType2Updater implements Runnable {
    public final AllCollectionType2SubFragment fragment;
    public final boolean success;
    public final List collections;
    public final AllCollectionsType2SubAdapter adapter;

    public CollectionType2Updater(AllCollectionType2SubFragment fragment, boolean success, List collections, AllCollectionsType2SubAdapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.collections = collections;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RelativeLayout loadingView = this.fragment.loadingView;
        // Null-checked because the fragment may have no loading view.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Only the first page hides the progress placeholder.
        if (this.fragment.page == 0) {
            ProgressCallback progressCallback = this.fragment.progressCallback;
            if (progressCallback != null) {
                ((ProgressCallbackImpl) progressCallback).hide();
            }
        }
        // On failure nothing is stored and the adapter keeps its current items, but the loading
        // indicators are already hidden.
        if (this.success) {
            RealmQueries.saveCollections(ListConverter.convert(this.collections));
            this.adapter.updateItems(this.fragment.items, this.fragment.parentId, this.fragment.page);
        }
    }
}
