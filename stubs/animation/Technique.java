/*
 * Stand-in for the view-animation library's techniques, as renamed here: the effects the app plays.
 */
package animation;

import android.animation.ObjectAnimator;
import android.view.View;

import viewanim.BaseAnimator;

public enum Technique {
    /**
     * Only two effects exist in this stub, unlike the library's many techniques.
     */
    FadeIn, SlideInUp;

    BaseAnimator newAnimator() {
        return new BaseAnimator() {
            @Override
            public void prepare(View target) {
                if (Technique.this == FadeIn) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(target, "alpha", 0, 1));
                } else {
                    int height = ((View) target.getParent()).getHeight() - target.getTop();
                    animatorSet.playTogether(ObjectAnimator.ofFloat(target, "translationY", height, 0),
                            ObjectAnimator.ofFloat(target, "alpha", 0, 1));
                }
            }
        };
    }
}
