package app.lists;

import java.util.List;

import com.belrito.base.adapter.AllCollectionsType3Adapter;
import com.belrito.base.fragment.AllCollectionType3Fragment;

/** Shows a loaded page of collections in the type 3 collection list. */
public final class ListUpdateTask implements Runnable {
    public final AllCollectionType3Fragment fragment;
    public final boolean success;
    public final List items;
    public final AllCollectionsType3Adapter adapter;
    public final int kind;

    public ListUpdateTask(AllCollectionType3Fragment fragment, boolean success, List items, AllCollectionsType3Adapter adapter, int kind) {
        this.fragment = fragment;
        this.success = success;
        this.items = items;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
