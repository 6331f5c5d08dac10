// Stand-in for MikeOrtiz's TouchImageView (not on Maven Central): an image view that keeps its zoom.
package com.ortiz.touchview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private float currentZoom = 1f;
    private float minZoom = 1f;
    private OnTouchImageViewListener listener;

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    /** What a pinch ends in: the zoom, kept at the minimum or above. */
    public void setZoom(float zoom) {
        currentZoom = Math.max(zoom, minZoom);
        if (listener != null) {
            listener.onMove();
        }
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        this.listener = listener;
    }
}
