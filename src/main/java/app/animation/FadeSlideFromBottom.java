/*
 * Prepares a view to fade in while sliding up into place from just below its parent's bottom edge.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideFromBottom extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // Parent height 800, top 300: offset 500 starts the view's top at 800.
    int offset = ((ViewGroup) view.getParent()).getHeight() - view.getTop();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 0, 1),
        AnimatorFactory.ofFloat(view, "translationY", offset, 0));
  }
}
