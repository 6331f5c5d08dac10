package app.callbacks;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType4Adapter;
import com.belrito.base.fragment.AllCollectionType4Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Starts loading the next page once the user scrolls down to the end of the list.
 */
public class CollectionType4ScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType4Fragment fragment;

    public CollectionType4ScrollListener(AllCollectionType4Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int i, int i2) {
        // Only downward scrolls count (dy > 0). A visible loading view means a page is already
        // loading, which keeps requests to one at a time.
        if (i2 > 0 && this.fragment.loadingView.getVisibility() == 8) {
            AllCollectionType4Fragment allCollectionType4Fragment = this.fragment;
            allCollectionType4Fragment.visibleCount = recyclerView.getLayoutManager().getChildCount();
            AllCollectionType4Fragment allCollectionType4Fragment2 = this.fragment;
            allCollectionType4Fragment2.totalCount = recyclerView.getLayoutManager().getItemCount();
            AllCollectionType4Fragment allCollectionType4Fragment3 = this.fragment;
            allCollectionType4Fragment3.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            AllCollectionsType4Adapter allCollectionsType4Adapter = (AllCollectionsType4Adapter) recyclerView.getAdapter();
            AllCollectionType4Fragment allCollectionType4Fragment4 = this.fragment;
            // Example: 5 visible rows starting at position 15 of 20 give 5 + 15 >= 20, so the next
            // page loads unless the adapter reports the last page.
            if (allCollectionType4Fragment4.visibleCount + allCollectionType4Fragment4.firstVisibleItem >= allCollectionType4Fragment4.totalCount && !allCollectionsType4Adapter.isLastPage) {
                // The loading view is shown before the request, which blocks further triggers
                // until it is hidden again.
                allCollectionType4Fragment4.loadingView.setVisibility(0);
                this.fragment.loadNextPage(allCollectionsType4Adapter);
            }
        }
    }
}
