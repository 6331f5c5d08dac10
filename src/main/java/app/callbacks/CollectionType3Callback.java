/*
 * Forwards a boolean load result for a type-3 collection fragment to the main thread. It does this
 * by posting a list update task that carries the fragment, the result, the collections and the
 * adapter. The final argument 1 is passed through as that task's mode.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.lists.ListUpdateTask;
import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;
import com.belrito.base.util.BooleanCallback;

import java.util.List;

public final class CollectionType3Callback implements BooleanCallback {
    public final AllCollectionType3Fragment fragment;
    public final List collections;
    public final AllCollectionsType3Adapter adapter;

    public CollectionType3Callback(AllCollectionType3Fragment fragment, List list, AllCollectionsType3Adapter adapter) {
        this.fragment = fragment;
        this.collections = list;
        this.adapter = adapter;
    }

    @Override
    public final void onResult(boolean z) {
        // Posting through a main-looper Handler makes the update run on the UI thread, whatever
        // thread calls onResult.
        new Handler(Looper.getMainLooper()).post(new ListUpdateTask(this.fragment, z, this.collections, this.adapter, 1));
    }
}
