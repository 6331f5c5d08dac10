// Stand-in for Glide's image-or-video bitmap decoder (as renamed in this code).
package bitmapdecode;

public final class CombinedDecoder {
    public final StreamDecoder streamDecoder;
    public final FileDescriptorDecoder fileDescriptorDecoder;

    public CombinedDecoder(StreamDecoder streamDecoder, FileDescriptorDecoder fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }
}
