/*
 * Prepares a view to fade out while sliding down until its top reaches its parent's bottom edge.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideToBottom extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // Parent height 800, top 300: the view ends 500 lower, with its top at 800.
    int offset = ((ViewGroup) view.getParent()).getHeight() - view.getTop();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 1, 0),
        AnimatorFactory.ofFloat(view, "translationY", 0, offset));
  }
}
