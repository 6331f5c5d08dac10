// Stand-in for an ExoPlayer constants holder (obfuscated name).
package com.google.android.exoplayer2;

public final class i_2 {
    public static final int H = 0;
}
