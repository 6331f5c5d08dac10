/*
 * Prepares a view to fade in while sliding down into place from just above its parent's top edge.
 */
package app.animation;

import android.view.View;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideFromTop extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    int above = view.getTop();
    // below equals the view's bottom; top 100 and height 50 give -150, which puts the bottom at 0.
    int below = above + view.getHeight();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 0, 1),
        AnimatorFactory.ofFloat(view, "translationY", -below, 0));
  }
}
