/*
 * Fills a batched input buffer one sample at a time and checks when it refuses more: after 32
 * samples, past a total of 3,072,000 bytes, or when a sample's decode-only state differs from the
 * batch. The batch keeps the first sample's time and key-frame flag and the last sample's time.
 * Encrypted, supplemental-data and end-of-stream samples are errors, not refusals.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import org.junit.Test;

import java.nio.ByteBuffer;

/** The batch as a renderer fills it: one sample buffer at a time until append refuses. */
public class BatchedInputBufferTest {
    /**
     * Byte n of a sample holds timeUs + n, so the packed bytes show which sample they came from
     * and in what order.
     */
    private static DecoderInputBuffer sample(long timeUs, int flags, int size) {
        DecoderInputBuffer sample = new DecoderInputBuffer(1);
        sample.timeUs = timeUs;
        sample.flags = flags;
        sample.data = ByteBuffer.allocate(size);
        for (int n = 0; n < size; n++) {
            sample.data.put((byte) (timeUs + n));
        }
        // Flipping leaves position at 0 and limit at the size, so the whole sample is readable.
        sample.data.flip();
        return sample;
    }

    @Test
    public void packsSamplesIntoOneBuffer() {
        BatchedInputBuffer batch = new BatchedInputBuffer();
        // Flag 1 marks a key frame; the batch stays a key frame because its first sample is one.
        assertTrue(batch.appendBuffer(sample(10, 1, 2)));
        assertTrue(batch.appendBuffer(sample(20, 0, 3)));
        assertTrue(batch.hasSamples());
        assertEquals(10, batch.timeUs);
        assertEquals(20, batch.lastTimestampUs);
        assertTrue(batch.isKeyFrame());
        ByteBuffer data = batch.data;
        // The batch's data is left positioned after the last byte, so it is flipped before
        // reading.
        data.flip();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        assertEquals("[10, 11, 20, 21, 22]", java.util.Arrays.toString(bytes));
    }

    @Test
    public void aFullBatchRefusesMoreAndResetStartsAgain() {
        BatchedInputBuffer batch = new BatchedInputBuffer();
        // Thirty-two one-byte samples fit; the 33rd is refused.
        for (int n = 0; n < 32; n++) {
            assertTrue(batch.appendBuffer(sample(n, 0, 1)));
        }
        assertFalse(batch.appendBuffer(sample(32, 0, 1)));
        // The refused sample does not move the last timestamp.
        assertEquals(31, batch.lastTimestampUs);

        // Clearing empties the batch, so the next sample sets the start time again.
        batch.clear();
        assertFalse(batch.hasSamples());
        assertTrue(batch.appendBuffer(sample(40, 0, 1)));
        assertEquals(40, batch.timeUs);
    }

    @Test
    public void refusesASampleOverTheByteCapOrOfAnotherDecodeOnlyState() {
        BatchedInputBuffer batch = new BatchedInputBuffer();
        // 3,000,000 plus 72,001 would exceed the 3,072,000-byte cap by one byte, so that sample is
        // refused.
        assertTrue(batch.appendBuffer(sample(0, 0, 3_000_000)));
        assertFalse(batch.appendBuffer(sample(1, 0, 72_001)));
        // A decode-only sample (flag 0x80000000) does not join a batch that is not decode-only.
        assertFalse(batch.appendBuffer(sample(1, 0x80000000, 1)));
        assertTrue(batch.appendBuffer(sample(1, 0, 72_000)));
        // 3,000,000 + 72,000 fills the cap exactly and is accepted.
        assertEquals(3_072_000, batch.data.position());

        BatchedInputBuffer decodeOnly = new BatchedInputBuffer();
        // A batch started with a decode-only sample is decode-only, and it then refuses an
        // ordinary sample.
        assertTrue(decodeOnly.appendBuffer(sample(0, 0x80000000 | 1, 1)));
        assertTrue(decodeOnly.isDecodeOnly());
        assertFalse(decodeOnly.appendBuffer(sample(1, 0, 1)));
    }

    @Test
    public void encryptedSupplementalAndEndOfStreamSamplesAreRejected() {
        BatchedInputBuffer batch = new BatchedInputBuffer();
        // The three flags are encrypted, supplemental data and end of stream; each throws and
        // leaves the batch empty.
        assertThrows(IllegalArgumentException.class, () -> batch.appendBuffer(sample(0, 0x40000000, 1)));
        assertThrows(IllegalArgumentException.class, () -> batch.appendBuffer(sample(0, 0x10000000, 1)));
        assertThrows(IllegalArgumentException.class, () -> batch.appendBuffer(sample(0, 4, 1)));
        assertFalse(batch.hasSamples());
    }
}
