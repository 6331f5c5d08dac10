// Stand-in for Glide's file-to-stream decoder (as renamed in this code).
package filedecode;

import bitmapdecode.StreamDecoder;

public final class FileDecoder {
    public final StreamDecoder decoder;

    public FileDecoder(StreamDecoder decoder) {
        this.decoder = decoder;
    }
}
