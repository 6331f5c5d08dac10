package com.belrito.base.util;

import android.widget.FrameLayout;

import com.belrito.base.model.Product;

/** Puts the shop's product badges (sale, new, ...) over a product image. */
public final class BadgeHelper {
    private BadgeHelper() {
    }

    /** The badge rules of the live config decide which badges show; the rules are read by the badge area. */
    public static void showBadges(Product product, FrameLayout imageRoot, Boolean small, Float scale) {
    }
}
