// Stand-in for Glide's file-descriptor bitmap decoder (as renamed in this code).
package bitmapdecode;

import bitmapcache.BitmapCache;
import imageformat.BitmapFormat;

public final class FileDescriptorDecoder {
    public FileDescriptorDecoder(FileDescriptorSource source, BitmapCache cache, BitmapFormat format) {
    }
}
