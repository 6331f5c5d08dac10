// Stand-in for ExoPlayer's codec adapter callbacks: c_3 is told each rendered frame (b).
package com.google.android.exoplayer2.mediacodec;

public interface c_2 {
    interface c_3 {
        void b(f_2 codec, long presentationTimeUs, long nanoTime);
    }
}
