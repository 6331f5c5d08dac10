// Stand-in for ExoPlayer's Player: a plain player holding state and position, no decoding.
package com.google.android.exoplayer2;

public interface Player {
    /** A player listener told of position changes (obfuscated name). */
    interface c_2 {
        void v(long positionMs);
    }

    void seekTo(long positionMs);

    long getCurrentPosition();

    void release();
}
