/*
 * Hides the page's progress layout and clears its progressVisible flag when the page animation
 * ends; start and repeat events are ignored.
 */
package app.callbacks;

import android.view.View;

import animation.PageAnimation;

import com.belrito.base.fragment.CommonPageFragment;

public class PageAnimationListener implements PageAnimation.Listener {
    public final CommonPageFragment fragment;
    public PageAnimationListener(CommonPageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAnimationStart(PageAnimation animation) {

    }

    @Override
    public void onAnimationEnd(PageAnimation animation) {
        fragment.progressLayout.setVisibility(View.GONE);
        // Keeps the flag matching the layout, which is now gone.
        fragment.progressVisible = false;
    }

    @Override
    public void onAnimationRepeat(PageAnimation animation) {

    }
}
