package app.media;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import common.Checks;

import java.nio.ByteBuffer;

public final class BatchedInputBuffer extends DecoderInputBuffer {
    public long lastTimestampUs;
    public int maxCount = 32;
    public int bufferCount = 0;

    @Override
    public void p() {
        super.p();
        this.bufferCount = 0;
    }

    public BatchedInputBuffer() {
        super(2);
    }

    public boolean appendBuffer(DecoderInputBuffer buffer) {
        // Buffers whose t(), l() or n() hold are rejected with an exception and never merged.
        Checks.checkArgument(!buffer.t());
        Checks.checkArgument(!buffer.l());
        Checks.checkArgument(!buffer.n());
        // This check runs before bufferCount changes, so a refusal leaves the batch exactly as it
        // was.
        if (!canAppendBuffer(buffer)) {
            return false;
        } else {
            // The post-increment means the test sees 0 only for the first buffer, so only that
            // buffer sets k and, when its o() holds, a.
            if (bufferCount++ == 0) {
                k = buffer.k;
                if (buffer.o()) {
                    a = 0x00000001;
                }
            }
            if (buffer.m()) {
                a = 0x80000000;
            }
            if (buffer.i != null) {
                r(buffer
                        .i.remaining());
                i.put(buffer.i);
            }
            // This is overwritten on every append, so it ends as the k of the last buffer added.
            lastTimestampUs = buffer.k;
            return true;
        }
    }

    // An empty batch takes any buffer; otherwise the count limit, the m() state and the 3072000-byte cap apply.
    private boolean canAppendBuffer(DecoderInputBuffer buffer) {
        return !hasSamples()
                || (bufferCount < maxCount

                && buffer.m() == m()
                && (buffer.i == null
                || i == null
                || (i.position() + buffer.i.remaining() <= 3072000)));
    }


    public boolean hasSamples() {
        return bufferCount > 0;
    }
}
