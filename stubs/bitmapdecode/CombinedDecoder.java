// Stand-in for Glide's image-or-video bitmap decoder (as renamed in this code).
package bitmapdecode;

public final class CombinedDecoder {
    public CombinedDecoder(StreamDecoder streamDecoder, FileDescriptorDecoder fileDescriptorDecoder) {
    }
}
