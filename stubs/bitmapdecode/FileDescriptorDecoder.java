// Stand-in for Glide's file-descriptor bitmap decoder (as renamed in this code).
package bitmapdecode;

import bitmapcache.BitmapCache;
import imageformat.BitmapFormat;

public final class FileDescriptorDecoder {
    public final FileDescriptorSource source;
    public final BitmapCache cache;
    public final BitmapFormat format;

    public FileDescriptorDecoder(FileDescriptorSource source, BitmapCache cache, BitmapFormat format) {
        this.source = source;
        this.cache = cache;
        this.format = format;
    }
}
