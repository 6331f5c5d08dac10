// Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated name): holds the play state and position, no decoding.
package com.google.android.exoplayer2;

public class w_2 implements ExoPlayer {
    public boolean playing;
    private long position;

    @Override
    public void seekTo(long positionMs) {
        position = Math.max(0, positionMs);
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /** Seeks (obfuscated name of seekTo). */
    public void Y(long positionMs) {
        seekTo(positionMs);
    }

    /** The current position (obfuscated name). */
    public long S() {
        return position;
    }

    /** Pauses (obfuscated name). */
    public void z() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
    }
}
