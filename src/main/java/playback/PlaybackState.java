package playback;

/** A player's playback state, as its listeners are told it. */
public final class PlaybackState {
    public long position;
}
