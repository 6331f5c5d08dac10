// Stand-in for UXCam internals that the code calls (obfuscated names).
package com.uxcam.internals;

import android.graphics.Bitmap;

public class dq {
    /** Receives a captured screen image. */
    public interface aa_2 {
        void a(Bitmap bitmap);
    }
}
