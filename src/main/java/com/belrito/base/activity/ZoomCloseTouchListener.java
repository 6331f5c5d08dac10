/*
 * Acts as Back on the photo screen when a touch ends while the photo is zoomed out below its
 * original scale, unless the screen was opened from chat.
 */
package com.belrito.base.activity;

import android.view.MotionEvent;
import android.view.View;

public final class ZoomCloseTouchListener implements View.OnTouchListener {

    public final Theme2ShowPhotoActivity activity;

    public ZoomCloseTouchListener(Theme2ShowPhotoActivity activity){
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Theme2ShowPhotoActivity theme2ShowPhotoActivity = this.activity;
        if (event.getAction() == MotionEvent.ACTION_UP && theme2ShowPhotoActivity.photoView.getCurrentZoom() < 1.0F && !"chat".equals(theme2ShowPhotoActivity.from))
            theme2ShowPhotoActivity.onBackPressed();
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and the gesture still zooms and pans.
        return false;
    }
}
