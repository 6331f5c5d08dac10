package events;

import com.google.android.exoplayer2.ui.PlayerView;

/** A tap on an inline player: a VideoOpenEvent, so the product page's subscriber opens it fullscreen. */
public final class PlayerEvent extends VideoOpenEvent {
    public final PlayerView playerView;

    public PlayerEvent(PlayerView playerView) {
        this.playerView = playerView;
    }
}
