/*
 * Reacts to a boolean completion signal for a list fragment by requesting that fragment's current
 * page. On true it hides the progress view and looks up the fragment's category in the default
 * Realm. Only if the category is found does it build a search URL from the fragment's sort type,
 * page and page size, show the progress view again, and send the request with a load callback that
 * carries the same view and refresh flag. False does nothing.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.model.CategoryModel;
import com.belrito.base.service.SearchService;
import com.belrito.base.util.BooleanCallback;
import com.belrito.base.util.RealmQueries;

public final class BaseListRefreshCallback implements BooleanCallback {
    public final BaseListFragment fragment;
    public final View progressView;
    public final boolean isRefresh;

    public BaseListRefreshCallback(BaseListFragment baseListFragment, View view, boolean z) {
        this.fragment = baseListFragment;
        this.progressView = view;
        this.isRefresh = z;
    }

    @Override
    public final void onResult(boolean z) {
        BaseListFragment baseListFragment = this.fragment;
        View view = this.progressView;
        boolean z2 = this.isRefresh;
        if (z) {
            view.setVisibility(View.GONE);
            CategoryModel findCategory = RealmQueries.findCategory(io.realm.Realm.getDefaultInstance(), baseListFragment.categoryId);
            // A missing category leaves the progress view hidden and sends no request.
            if (findCategory != null) {
                String buildUrl = SearchService.buildUrl(findCategory.getId(), baseListFragment.sortType, baseListFragment.page, baseListFragment.pageSize);
                view.setVisibility(View.VISIBLE);
                SearchService.request(buildUrl, new BaseListLoadCallback(baseListFragment, view, z2));
            }
        }
    }
}
