// Stand-in for ExoPlayer's MediaCodecInfo: the codec's name (a).
package com.google.android.exoplayer2.mediacodec;

public final class d_2 {
    public final String a;

    public d_2(String a) {
        this.a = a;
    }
}
