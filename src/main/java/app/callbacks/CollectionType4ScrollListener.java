/*
 * Implements endless scrolling for the type-4 collection list. Each downward scroll stores the
 * visible count, total count and first visible position on the fragment. When the end is reached
 * and the adapter has more pages, it makes the loading view visible and asks the fragment to load
 * the next page. A visible loading view blocks further loads until the updater hides it.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import org.jetbrains.annotations.NotNull;

public class CollectionType4ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType4Fragment fragment;

    public CollectionType4ScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int i, int i2) {
        // Only positive vertical deltas (downward scrolls) are checked. Example: 8 visible plus
        // first visible position 22 gives 30, which is at least 30 total, so the next page is
        // requested.
        if (i2 > 0 && this.fragment.loadingView.getVisibility() == View.GONE) {
            this.fragment.visibleCount = recyclerView.getLayoutManager().getChildCount();
            this.fragment.totalCount = recyclerView.getLayoutManager().getItemCount();
            this.fragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            AllCollectionsType4Adapter allCollectionsType4Adapter = (AllCollectionsType4Adapter) recyclerView.getAdapter();
            if (this.fragment.visibleCount + this.fragment.firstVisibleItem >= this.fragment.totalCount && !allCollectionsType4Adapter.isLastPage) {
                this.fragment.loadingView.setVisibility(View.VISIBLE);
                this.fragment.loadNextPage(allCollectionsType4Adapter);
            }
        }
    }
}
