package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideFromLeft extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // The start shift is parent width minus left: width 1080 and left 80 start the view 1000 px to
    // the left.
    int offset = ((ViewGroup) view.getParent()).getWidth() - view.getLeft();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 0, 1),
        AnimatorFactory.ofFloat(view, "translationX", -offset, 0));
  }
}
