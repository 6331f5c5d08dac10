package app.lists;

import android.view.View;
import app.converters.ListConverter;
import app.progress.ProgressCallbackImpl;
import com.belrito.base.util.RealmQueries;
import java.util.List;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

/** Shows a loaded page of collections in the type 3 collection list. */
public final class ListUpdateTask implements Runnable {
    public final AllCollectionType3Fragment fragment;
    public final boolean success;
    public final List items;
    public final AllCollectionsType3Adapter adapter;

    public ListUpdateTask(AllCollectionType3Fragment fragment, boolean success, List items, AllCollectionsType3Adapter adapter, int kind) {
        this.fragment = fragment;
        this.success = success;
        this.items = items;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Same steps as CollectionType4Updater: the views go whatever the outcome, the first page
        // closes the progress dialog, and only a loaded page is saved and shown.
        fragment.loadingView.setVisibility(View.GONE);
        if (fragment.page == 0 && fragment.progressCallback != null) {
            ((ProgressCallbackImpl) fragment.progressCallback).hide();
        }
        if (success) {
            RealmQueries.saveCollections(ListConverter.convert(items));
            adapter.updateItems(fragment.items, fragment.parentId, fragment.page);
        }
    }
}
