package v5;

import java.util.Arrays;

/** An immutable copy of some bytes. */
public final class Bytes {
    public final byte[] data;

    private Bytes(byte[] data) {
        this.data = data;
    }

    public static Bytes copyFrom(byte[] bytes) {
        return new Bytes(Arrays.copyOf(bytes, bytes.length));
    }
}
