// Stand-in for MikeOrtiz's TouchImageView listener: told when the image's zoom or position changes.
package com.ortiz.touchview;

public interface OnTouchImageViewListener {
    void onMove();
}
