// Stand-in for ExoPlayer's MediaCodec adapter type; the frame listener only hands it on.
package com.google.android.exoplayer2.mediacodec;

public interface f_2 {
}
