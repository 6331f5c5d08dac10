// Stand-in for ExoPlayer's media-load data (obfuscated name).
package com.google.android.exoplayer2;

public class b0_2 {
}
