/*
 * Lists a blog's articles in a RecyclerView, ten per request. onCreateView builds the list and
 * starts the first request. loadNextPage builds a GraphQL query for the blog named by the "blogId"
 * argument, continuing after the saved cursor when there is one. It collects the returned article
 * nodes and posts them to the main thread together with the end cursor and the hasNextPage flag.
 * BlogAdapter reads blogList from its owner fragment, and each row opens the article's web page,
 * built from the shop's website URL, blogHandle and the article's handle.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.ActivityResultHandler;
import com.belrito.base.activity.BlogArticleDetailActivity;
import com.belrito.base.util.CommonFunctions;
import com.belrito.base.util.RealmQueries;
import com.belrito.theme3.R;

import java.util.ArrayList;
import java.util.List;

import graph.GraphWriter;
import graphbase.GraphStringUtils;
import graphutil.ResponseNode;
import io.realm.Realm;
import io.realm.RealmList;
import storefront.GraphCall;
import storefront.GraphError;
import storefront.GraphResponse;
import storefront.StorefrontSchema;

/** Blog post list (argument "blogId"), paged by cursor. */
public class CommonBlogFragment extends BaseFragment {
    /**
     * End cursor of the previous page; while it is null, loadNextPage asks for the first page
     * without an "after" argument.
     */
    public String cursor;
    /**
     * A boxed Boolean, so it starts as null rather than false.
     */
    public Boolean hasNextPage;
    public boolean isFirstLoad = true;
    public boolean isLoading;
    public View emptyView;
    public RecyclerView recyclerView;
    /**
     * Entries are cast to ResponseNode in onBindViewHolder, so only article nodes may be put here.
     */
    public List<Object> blogList = new ArrayList<>();
    public BlogAdapter blogAdapter;
    /**
     * Blog handle from the last response that held at least one article; it forms the middle of
     * each article's web URL.
     */
    public String blogHandle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_blog, parent, false);
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        blogAdapter = new BlogAdapter(this);
        recyclerView.setAdapter(blogAdapter);
        isLoading = true;
        loadNextPage();
        return view;
    }

    /**
     * Reads the owner's blogList directly, so a change to that list shows only after this adapter
     * is notified.
     */
    public static class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final CommonBlogFragment owner;

        public BlogAdapter(CommonBlogFragment owner) {
            this.owner = owner;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the
            // inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_blog_post, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position indexes straight into blogList, so the item count and the list must
            // stay in step.
            ResponseNode article = (ResponseNode) owner.blogList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.title)).setText((String) article.get("title"));
            ((TextView) holder.itemView.findViewById(R.id.excerpt)).setText((String) article.get("excerpt"));
            // The URL is built at tap time from the current blogHandle; a website URL W, blog
            // handle news and article handle summer-sale give W/blogs/news/summer-sale.
            holder.itemView.setOnClickListener(v -> owner.startActivity(new Intent(v.getContext(), BlogArticleDetailActivity.class)
                    .putExtra("title", (String) article.get("title"))
                    .putExtra("url", RealmQueries.getShop(Realm.getDefaultInstance()).getWebsiteUrl() + "/blogs/" + owner.blogHandle
                            + "/" + article.get("handle"))));
        }

        @Override
        public int getItemCount() {
            return owner.blogList.size();
        }
    }

    /** Asks the Storefront for the blog's next articles; ActivityResultHandler kind 1 shows them. */
    public void loadNextPage() {
        // The parenthesis is left open here and closed by the query text appended after args; with
        // cursor abc the result reads (first:10,after:"abc").
        StringBuilder args = new StringBuilder("(first:10");
        if (cursor != null) {
            GraphStringUtils.appendQuotedString(args.append(",after:"), cursor);
        }
        StringBuilder blogId = new StringBuilder();
        // The blog id is quoted the same way; requireArguments throws if the fragment was created
        // without arguments.
        GraphStringUtils.appendQuotedString(blogId, requireArguments().getString("blogId"));
        // For each article edge the query asks for its cursor and the node's id, handle, title and
        // excerpt, plus the connection's pageInfo.
        StorefrontSchema.QueryRootQuery query = StorefrontSchema.query(CommonFunctions.getQueryContext(),
                (GraphWriter.QueryRootDefinition) root -> root.buffer.append("blog(id:").append(blogId)
                        .append("){handle,articles").append(args)
                        .append("){edges{cursor,node{id,handle,title,excerpt}},pageInfo{hasNextPage,endCursor}}}"));
        // Both handlers are made on the calling thread, so the network callback can post its
        // result back to the main looper whichever thread it runs on.
        ActivityResultHandler handler = new ActivityResultHandler(this, 1);
        Handler main = new Handler(Looper.getMainLooper());
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphCall.Callback() {
            @Override
            public void onResponse(GraphResponse response) {
                // A response carrying errors, or one without a blog, goes down the same path as a
                // failed request.
                ResponseNode blog = response.hasErrors() ? null : (ResponseNode) response.data.get("blog");
                if (blog == null) {
                    onFailure(null);
                    return;
                }
                ResponseNode articles = (ResponseNode) blog.get("articles");
                RealmList<ResponseNode> posts = new RealmList<>();
                // Edges keep the server's order; with zero edges blogHandle keeps its previous
                // value.
                for (Object edge : (List<?>) articles.get("edges")) {
                    posts.add((ResponseNode) ((ResponseNode) edge).get("node"));
                    blogHandle = (String) blog.get("handle");
                }
                ResponseNode pageInfo = (ResponseNode) articles.get("pageInfo");
                // The result array is ordered posts, endCursor, hasNextPage, and its reader
                // depends on that order.
                main.post(() -> handler.onResult(true, new Object[]{posts, pageInfo.get("endCursor"), pageInfo.get("hasNextPage")}));
            }

            @Override
            public void onFailure(GraphError error) {
                main.post(() -> handler.onResult(false, null));
            }
        });
    }
}
