/*
 * Applies a type-4 collection page result on the UI thread, since it changes view visibility. The
 * loading view is hidden first whenever it exists. On success the collections are converted and
 * saved to Realm, and then the adapter rebuilds from the fragment's items, parent id and current
 * page.
 */
package app.callbacks;

import android.view.View;
import android.widget.RelativeLayout;

import app.converters.ListConverter;
import app.progress.ProgressCallback;
import app.progress.ProgressCallbackImpl;
import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.util.RealmQueries;

import java.util.List;

public final class CollectionType4Updater implements Runnable {
    public final AllCollectionType4Fragment fragment;
    public final boolean success;
    public final List collections;
    public final AllCollectionsType4Adapter adapter;

    public CollectionType4Updater(AllCollectionType4Fragment fragment, boolean success, List collections, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.success = success;
        this.collections = collections;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        RelativeLayout loadingView = this.fragment.loadingView;
        // The fragment's loading view can be null, so it is checked before being hidden.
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
        // A failed load stores nothing and leaves the adapter unchanged, with the indicators
        // already hidden above.
        if (this.success) {
            RealmQueries.saveCollections(ListConverter.convert(this.collections));
            this.adapter.updateItems(this.fragment.items, this.fragment.parentId, this.fragment.page);
        }
    }
}
