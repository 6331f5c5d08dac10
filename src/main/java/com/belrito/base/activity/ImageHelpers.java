/*
 * Static helpers: one hands a width and an ImageView to a request object, and the other inserts a
 * stored row's object key into a Realm OsList and advances an index.
 */
package com.belrito.base.activity;

import android.widget.ImageView;

import io.realm.internal.OsList;

public final class ImageHelpers {

    // Constructor
    public ImageHelpers() {}

    // Load image
    public static void loadImage(int width, t.l_2 request, ImageView imageView) {
        request.i(width).e(imageView);
    }

    // Add key to list
    public static int addKeyToList(oa.StoredRow row, OsList list, long position, int currentIndex, int incrementIndex) {
        list.insertRow(position, row.getObjectKey());
        // Returns the index moved by the given step, so 3 with a step of 1 gives 4; the insert
        // position is a separate argument and does not change it.
        return currentIndex + incrementIndex;
    }
}
