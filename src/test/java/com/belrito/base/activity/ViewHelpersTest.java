/*
 * Checks that encodeInt writes 258 big-endian as 0, 0, 1, 2 after the byte already in the buffer
 * and returns the whole backing array.
 */
package com.belrito.base.activity;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.nio.ByteBuffer;

public class ViewHelpersTest {
    @Test
    public void encodeIntAppendsBigEndianAndWrapsTheWholeArray() {
        ByteBuffer buffer = ByteBuffer.allocate(5).put((byte) 9);
        assertArrayEquals(new byte[] {9, 0, 0, 1, 2}, ViewHelpers.encodeInt(258, buffer).data);
    }
}
