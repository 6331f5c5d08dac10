/*
 * Stand-in for the view-animation library's entry point, as renamed here (AndroidViewAnimations'
 * YoYo): with(technique) gives a composer whose playOn runs the technique's animator on a view.
 */
package animation;

import android.view.View;

public final class ViewAnimator {
    public static Composer with(Technique technique) {
        return new Composer(technique);
    }

    public static final class Composer {
        public final Technique technique;
        public long duration = 1000;

        Composer(Technique technique) {
            this.technique = technique;
        }

        public void playOn(View target) {
            technique.newAnimator().play(target, duration);
        }
    }
}
