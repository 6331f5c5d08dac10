package com.belrito.base.activity;

import com.google.android.exoplayer2.ExoPlayer;

/** A product video in full screen (extras "media", "media_position"); returns the position. */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    public ExoPlayer player;
}
