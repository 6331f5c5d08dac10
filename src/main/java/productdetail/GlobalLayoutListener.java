/*
 * Runs once after the product page's first layout pass. It first removes itself. It then grows the
 * image area to fill the space the scroll view leaves above the summary, when that space is taller
 * than the image area is wide. Finally it builds the image pager adapter from the product's media,
 * attaches it and the indicator, and posts HideBannerEvent when there are fewer than two pages.
 */
package productdetail;

import android.view.View;
import android.view.ViewTreeObserver;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.theme3.activity.Theme3ProductDetailActivity;

import org.greenrobot.eventbus.EventBus;

import events.HideBannerEvent;

/** Once the summary is measured: the image area fills the first screen above it, and its pager gets the product's media. */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme3ProductDetailActivity activity;

    public GlobalLayoutListener(Theme3ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from resizing the image area and
        // rebuilding the adapter again.
        activity.summaryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View imageRoot = activity.imageRootLayout;
        // Example: a scroll height of 1800 minus a summary of 600 gives 1200; with an image width
        // of 1080 the area becomes 1200 tall, while with a width of 1300 its height is left as it
        // is.
        int height = activity.detailScroll.getHeight() - activity.summaryLayout.getHeight();
        if (height > imageRoot.getWidth()) {
            imageRoot.getLayoutParams().height = height;
            imageRoot.requestLayout();
        }
        ProductDetailImagePagerAdapter adapter = new ProductDetailImagePagerAdapter(activity, activity.product, activity.product.getMedia());
        // The adapter is stored on the activity as well as set on the pager, so the activity keeps
        // a reference to it.
        activity.imagePagerAdapter = adapter;
        activity.viewPager.setAdapter(adapter);
        activity.pagerIndicator.attachToPager(activity.viewPager);
        // One picture needs no page dots.
        if (adapter.getCount() < 2) {
            EventBus.getDefault().post(new HideBannerEvent());
        }
    }
}
