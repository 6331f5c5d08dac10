/*
 * An animator listener that hides the given Lottie view once the add-to-cart animation ends.
 */
package com.belrito.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** Hides the add-to-cart animation once it has played. */
public final class AddToCartAnimationListener extends AnimatorListenerAdapter {
    public final LottieAnimationView animationView;

    public AddToCartAnimationListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the view also gives up its layout space until it is shown
        // again.
        animationView.setVisibility(View.GONE);
    }
}
