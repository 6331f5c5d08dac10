package app.animation;

import android.view.View;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideFromLeft extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // Shifting by the right edge puts the starting right edge exactly on the parent's left edge.
    int offset = view.getRight();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 0, 1),
        AnimatorFactory.ofFloat(view, "translationX", -offset, 0));
  }
}
