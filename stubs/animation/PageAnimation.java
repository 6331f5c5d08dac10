/*
 * Stand-in for the animation class the page screen runs on its loading overlay, as renamed here:
 * a fade-out whose listener hears its start, end and repeat.
 */
package animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class PageAnimation extends AlphaAnimation {
    public interface Listener {
        void onAnimationStart(PageAnimation animation);

        void onAnimationEnd(PageAnimation animation);

        void onAnimationRepeat(PageAnimation animation);
    }

    public PageAnimation() {
        super(1f, 0f);
    }

    public void setListener(Listener listener) {
        setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(PageAnimation.this);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onAnimationEnd(PageAnimation.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat(PageAnimation.this);
            }
        });
    }
}
