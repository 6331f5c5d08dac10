package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;
import com.airbnb.lottie.LottieAnimationView;

/** The favourite heart: a Lottie animation whose end frame is the "favourite" state. */
public class ShopneyFavoriteView extends LottieAnimationView {
    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFavorite(boolean favorite) {
        setActivated(favorite);
        refreshIcon();
    }

    /** Shows the full heart when activated, the empty one otherwise. */
    public void refreshIcon() {
        setProgress(isActivated() ? 1f : 0f);
    }
}
