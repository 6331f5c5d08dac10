/*
 * Forwards a boolean load result for a type-4 collection fragment to the main thread. It does this
 * by posting a type-4 updater with the fragment, the result, the collections and the adapter. The
 * updater then hides the loading indicators and, on success, stores the data and refreshes the
 * adapter.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;
import com.belrito.base.util.BooleanCallback;

import java.util.List;

public final class CollectionType4Callback implements BooleanCallback {
    public final AllCollectionType4Fragment fragment;
    public final List collections;
    public final AllCollectionsType4Adapter adapter;

    public CollectionType4Callback(AllCollectionType4Fragment fragment, List list, AllCollectionsType4Adapter adapter) {
        this.fragment = fragment;
        this.collections = list;
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean z) {
        // A main-looper Handler lets this be called from any thread while the updater still
        // touches views on the UI thread.
        new Handler(Looper.getMainLooper()).post(new CollectionType4Updater(this.fragment, z, this.collections, this.adapter));
    }
}
