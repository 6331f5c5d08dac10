/*
 * Prepares a view to fade in while sliding left into place from just beyond its parent's right
 * edge.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import animutil.AnimatorFactory;
import viewanim.BaseAnimator;

public class FadeSlideFromRight extends BaseAnimator {

  @Override
  public void prepare(@NonNull View view) {
    // Parent width 1080, left 200: offset 880 starts the left edge at 1080; the parent must be a
    // ViewGroup.
    int offset = ((ViewGroup) view.getParent()).getWidth() - view.getLeft();
    animatorSet.playTogether(
        AnimatorFactory.ofFloat(view, "alpha", 0, 1),
        AnimatorFactory.ofFloat(view, "translationX", offset, 0));
  }
}
