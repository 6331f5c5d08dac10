// Stand-in for the view-animation library's animator helper: a float property animator on a view.
package animutil;

import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorFactory {
    public static ObjectAnimator ofFloat(View target, String property, float... values) {
        return ObjectAnimator.ofFloat(target, property, values);
    }
}
