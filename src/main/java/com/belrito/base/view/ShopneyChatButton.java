package com.belrito.base.view;

import android.content.Context;
import android.widget.ImageView;

/** The chat button, whose icon follows the configured chat type. */
public class ShopneyChatButton {
    /** Sets the chat icon of the configured chat type on the image view. */
    public static void setImageDrawableByType(Context context, ImageView imageView) {
    }
}
