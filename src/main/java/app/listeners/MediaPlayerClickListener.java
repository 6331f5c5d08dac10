package app.listeners;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belrito.base.model.Media;

import events.PlayerEvent;

public final class MediaPlayerClickListener implements View.OnClickListener {
    public final Media media;
    public final com.google.android.exoplayer2.w_2 player;
    public final PlayerView playerView;

    public MediaPlayerClickListener(PlayerView playerView, Media media, com.google.android.exoplayer2.w_2 player) {
        this.playerView = playerView;
        this.media = media;
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        // The event carries the view, the media and the position read from player.S() after
        // player.z(). It is then posted on the EventBus.
        PlayerEvent playerEvent = new PlayerEvent(playerView);
        playerEvent.media = media;
        player.z();
        playerEvent.position = player.S();
        EventBus.getDefault().post(playerEvent);
    }
}
