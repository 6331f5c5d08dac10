/*
 * Prepares a view to fade out while sliding up until its bottom edge reaches its parent's top
 * edge.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideToTop extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    ViewGroup parentView = (ViewGroup) view.getParent();
    // Bottom 450 gives an end translationY of -450, which lifts the bottom to 0.
    int offset = view.getBottom();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 1, 0),
        AnimatorFactory.ofFloat(view, "translationY", 0, -offset));
  }
}
