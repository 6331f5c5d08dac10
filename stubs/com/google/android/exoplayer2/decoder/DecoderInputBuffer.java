// Stand-in for ExoPlayer's decoder input buffer, with the members the app's copy of its batching
// buffer calls.
package com.google.android.exoplayer2.decoder;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public int flags;
    public ByteBuffer data;
    public long timeUs;
    /** 1 heap buffers, 2 direct buffers. */
    public final int mode;

    public DecoderInputBuffer(int mode) {
        this.mode = mode;
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    public final boolean isKeyFrame() {
        return (flags & 1) != 0;
    }

    public final boolean isEndOfStream() {
        return (flags & 4) != 0;
    }

    public final boolean hasSupplementalData() {
        return (flags & 0x10000000) != 0;
    }

    public final boolean isEncrypted() {
        return (flags & 0x40000000) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & 0x80000000) != 0;
    }

    /** Grows data, keeping what it holds, so that length more bytes fit. */
    public void ensureSpaceForWrite(int length) {
        int position = data == null ? 0 : data.position();
        if (data != null && data.remaining() >= length) {
            return;
        }
        ByteBuffer grown = mode == 2 ? ByteBuffer.allocateDirect(position + length) : ByteBuffer.allocate(position + length);
        if (data != null) {
            data.flip();
            grown.put(data);
        }
        data = grown;
    }
}
