// Stand-in for ExoPlayer's decoder input buffer, under the short member names the app's copy of
// its batching buffer calls: a = flags, i = data, k = time in microseconds.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public int a;
    public ByteBuffer i;
    public long k;
    /** 1 heap buffers, 2 direct buffers. */
    public final int mode;

    public DecoderInputBuffer(int mode) {
        this.mode = mode;
    }

    /** clear */
    public void p() {
        a = 0;
        if (i != null) {
            i.clear();
        }
    }

    /** isKeyFrame */
    public final boolean o() {
        return (a & 1) != 0;
    }

    /** isEndOfStream */
    public final boolean n() {
        return (a & 4) != 0;
    }

    /** hasSupplementalData */
    public final boolean l() {
        return (a & 0x10000000) != 0;
    }

    /** isEncrypted */
    public final boolean t() {
        return (a & 0x40000000) != 0;
    }

    /** isDecodeOnly */
    public final boolean m() {
        return (a & 0x80000000) != 0;
    }

    /** ensureSpaceForWrite: grows data, keeping what it holds, so that length more bytes fit. */
    public void r(int length) {
        int position = i == null ? 0 : i.position();
        if (i != null && i.remaining() >= length) {
            return;
        }
        ByteBuffer grown = mode == 2 ? ByteBuffer.allocateDirect(position + length) : ByteBuffer.allocate(position + length);
        if (i != null) {
            i.flip();
            grown.put(i);
        }
        i = grown;
    }
}
