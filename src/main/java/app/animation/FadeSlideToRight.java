/*
 * Prepares a view to fade out while sliding right until its left edge reaches its parent's right
 * edge.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideToRight extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // Parent width 1080, left 200: the view ends 880 to the right, with its left edge at 1080.
    int offset = ((ViewGroup) view.getParent()).getWidth() - view.getLeft();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 1, 0),
        AnimatorFactory.ofFloat(view, "translationX", 0, offset));
  }
}
