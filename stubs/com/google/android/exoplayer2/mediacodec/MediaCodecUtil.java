// Stand-in for ExoPlayer's MediaCodecUtil: only its codec score policy (f_2, d = getScore).
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {
    public interface f_2 {
        int d(Object codecInfo);
    }
}
