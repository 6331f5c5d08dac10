package com.belrito.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

/** Blog post list, paged by cursor. */
public class CommonBlogFragment extends BaseFragment {
    public String cursor;
    public Boolean hasNextPage;
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public View emptyView;
    public RecyclerView recyclerView;
    public List<Object> blogList = new ArrayList<>();
    public BlogAdapter blogAdapter;

    public static class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonBlogFragment owner;

        public BlogAdapter(CommonBlogFragment owner) {
            this.owner = owner;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return owner.blogList.size();
        }
    }
    public void loadNextPage() {
    }
}
