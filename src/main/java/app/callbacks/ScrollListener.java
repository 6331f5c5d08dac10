package app.callbacks;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.fragment.CommonBlogFragment;

/** Loads the next page of blog posts once the user scrolls down to the end of the list. */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final CommonBlogFragment fragment;

    public ScrollListener(CommonBlogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean atEnd = layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
        // isLoading keeps requests to one at a time; ActivityResultHandler clears it on the answer.
        if (dy > 0 && atEnd && Boolean.TRUE.equals(fragment.hasNextPage) && !fragment.isLoading) {
            fragment.isLoading = true;
            fragment.loadNextPage();
        }
    }
}
