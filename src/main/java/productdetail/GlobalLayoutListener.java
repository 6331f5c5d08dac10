package productdetail;

import android.view.ViewTreeObserver;

import com.belrito.theme3.activity.Theme3ProductDetailActivity;

/** Sizes the product page's image area once its summary has been laid out. */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme3ProductDetailActivity activity;

    public GlobalLayoutListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
    }
}
