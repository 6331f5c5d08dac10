// Stand-in for the view-animation library's base animator (AndroidViewAnimations BaseViewAnimator):
// a subclass fills animatorSet in prepare(view); play runs it.
package viewanim;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimator {
    public final AnimatorSet animatorSet = new AnimatorSet();

    public abstract void prepare(View target);

    /** Puts the effect on the target and starts it, as the library's runner does. */
    public void play(View target, long duration) {
        prepare(target);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
