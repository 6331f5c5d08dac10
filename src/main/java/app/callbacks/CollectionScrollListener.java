/*
 * Starts loading the next page of collections when a downward scroll reaches the end of the list.
 * The fragment's loading view serves as the flag that a load is already running.
 */
package app.callbacks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.adapter.AllCollectionsType1Adapter;
import com.belrito.base.fragment.AllCollectionType1Fragment;

import org.jetbrains.annotations.NotNull;

public class CollectionScrollListener extends RecyclerView.OnScrollListener {
    public final AllCollectionType1Fragment fragment;
    public CollectionScrollListener(AllCollectionType1Fragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            if (this.fragment.loadingView.getVisibility() == View.GONE) {
                this.fragment.visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                this.fragment.totalItemCount = recyclerView.getLayoutManager().getItemCount();
                this.fragment.firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                AllCollectionsType1Adapter adapter = (AllCollectionsType1Adapter) recyclerView.getAdapter();
                // Fires when the last visible position reaches the item count: 5 visible from
                // position 15 of 20 gives 20 >= 20. Nothing fires once the adapter reports
                // reachedEnd.
                if (this.fragment.visibleItemCount + this.fragment.firstVisibleItem >= this.fragment.totalItemCount && !adapter.reachedEnd) {
                    // Showing the view before loadMore blocks further triggers until something
                    // hides it again.
                    this.fragment.loadingView.setVisibility(View.VISIBLE);
                    this.fragment.loadMore(adapter);
                }
            }
        }
    }
}
