/*
 * Shows a video full screen in a player view built in code, seeking to the millisecond position
 * passed in the "media_position" extra, with a forward button laid over it. On back, the current
 * position goes back to the caller under the same extra with RESULT_OK. onBackPressed reads the
 * player that onCreate creates, so it relies on onCreate having run.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belrito.theme3.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.w_2;

/** A product video in full screen (extras "media", "media_position"); returns the position. */
public class VideoFullscreenActivity extends BelritoBaseActivity {
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout root = new RelativeLayout(this);
        PlayerView playerView = new PlayerView(this);
        player = new w_2();
        // A missing extra falls back to 0, so the video starts at the beginning.
        player.seekTo(getIntent().getLongExtra("media_position", 0));
        playerView.setPlayer(player);
        root.addView(playerView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ImageView forward = new ImageView(this);
        forward.setImageResource(R.drawable.ic_video_forward);
        forward.setOnClickListener(new NavClickListener(this, 2));
        root.addView(forward);
        setContentView(root);
    }

    /** Back hands the position to the product page, which plays on from there. */
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // gets no position.
        setResult(RESULT_OK, new Intent().putExtra("media_position", player.getCurrentPosition()));
        super.onBackPressed();
    }
}
