package app.media;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import common.Checks;

import java.nio.ByteBuffer;

public final class BatchedInputBuffer extends DecoderInputBuffer {
    public long lastTimestampUs;
    public int maxCount = 32;
    public int bufferCount = 0;

    @Override
    public void clear() {
        super.clear();
        this.bufferCount = 0;
    }

    public BatchedInputBuffer() {
        super(2);
    }

    public boolean appendBuffer(DecoderInputBuffer buffer) {
        // Encrypted, supplemental-data and end-of-stream buffers throw and are never merged.
        Checks.checkArgument(!buffer.isEncrypted());
        Checks.checkArgument(!buffer.hasSupplementalData());
        Checks.checkArgument(!buffer.isEndOfStream());
        // This check runs before bufferCount changes, so a refusal leaves the batch exactly as it
        // was.
        if (!canAppendBuffer(buffer)) {
            return false;
        } else {
            // The post-increment means the test sees 0 only for the first buffer, so only that
            // buffer sets timeUs and, when it is a key frame, flags.
            if (bufferCount++ == 0) {
                timeUs = buffer.timeUs;
                if (buffer.isKeyFrame()) {
                    flags = 0x00000001;
                }
            }
            if (buffer.isDecodeOnly()) {
                flags = 0x80000000;
            }
            if (buffer.data != null) {
                ensureSpaceForWrite(buffer
                        .data.remaining());
                data.put(buffer.data);
            }
            // This is overwritten on every append, so it ends as the timeUs of the last buffer
            // added.
            lastTimestampUs = buffer.timeUs;
            return true;
        }
    }

    // An empty batch takes any buffer; otherwise the count limit, the decode-only state and the
    // 3072000-byte cap apply.
    private boolean canAppendBuffer(DecoderInputBuffer buffer) {
        return !hasSamples()
                || (bufferCount < maxCount

                && buffer.isDecodeOnly() == isDecodeOnly()
                && (buffer.data == null
                || data == null
                || (data.position() + buffer.data.remaining() <= 3072000)));
    }


    public boolean hasSamples() {
        return bufferCount > 0;
    }
}
