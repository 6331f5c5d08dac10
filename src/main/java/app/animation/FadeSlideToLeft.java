/*
 * Prepares a view to fade out while sliding left until its right edge reaches its parent's left
 * edge.
 */
package app.animation;

import android.view.View;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideToLeft extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // Right 400 gives an end translationX of -400.
    int offset = view.getRight();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 1, 0),
        AnimatorFactory.ofFloat(view, "translationX", 0, -offset));
  }
}
