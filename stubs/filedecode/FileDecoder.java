// Stand-in for Glide's file-to-stream decoder (as renamed in this code).
package filedecode;

import bitmapdecode.StreamDecoder;

public final class FileDecoder {
    public FileDecoder(StreamDecoder decoder) {
    }
}
