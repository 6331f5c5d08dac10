/*
 * Receives a page result for a product list and moves the handling onto the UI thread by posting
 * on the progress view.
 */
package app.callbacks;

import android.view.View;

import com.belrito.base.fragment.BaseListFragment;
import com.belrito.base.service.BasketResultCallback;

/** A page of the category's products arrived: the progress goes and the list is refilled or extended. */
public final class BaseListLoadCallback implements BasketResultCallback {
    public final BaseListFragment fragment;
    public final View progressView;
    public final boolean isRefresh;

    public BaseListLoadCallback(BaseListFragment fragment, View progressView, boolean isRefresh) {
        this.fragment = fragment;
        this.progressView = progressView;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onResult(boolean success, Object... results) {
        // The progress always hides. Only a success refills the list when isRefresh is set, or
        // extends it otherwise.
        progressView.post(() -> {
            progressView.setVisibility(View.GONE);
            if (success) {
                fragment.onListLoaded(isRefresh, results);
            }
        });
    }
}
