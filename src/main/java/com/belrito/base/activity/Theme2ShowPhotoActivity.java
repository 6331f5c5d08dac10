package com.belrito.base.activity;

import com.ortiz.touchview.TouchImageView;

/** A photo in full screen with pinch zoom (extras "photoUrl", "from"). */
public class Theme2ShowPhotoActivity extends BelritoBaseActivity {
    public TouchImageView photoView;
    public TouchImageView imageView;
    /** Where the photo was opened from; "chat" keeps the viewer open when zoomed out. */
    public String from;
    public String source;

    /** Follows the photo's zoom. */
    public static class ZoomListener {
        public final Theme2ShowPhotoActivity this$0;

        public ZoomListener(Theme2ShowPhotoActivity activity) {
            this.this$0 = activity;
        }
    }
}
