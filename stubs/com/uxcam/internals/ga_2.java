// Stand-in for UXCam internals that the code calls (obfuscated names): keeps the last screen image.
package com.uxcam.internals;

import android.graphics.Bitmap;

public final class ga_2 {
    public static Bitmap last;

    public static void b(Bitmap bitmap) {
        last = bitmap;
    }
}
