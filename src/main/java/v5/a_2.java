package v5;

import java.util.Arrays;

/** An immutable copy of some bytes. */
public final class a_2 {
    public final byte[] data;

    private a_2(byte[] data) {
        this.data = data;
    }

    public static a_2 a(byte[] bytes) {
        return new a_2(Arrays.copyOf(bytes, bytes.length));
    }
}
