// Stand-in for Glide's stream bitmap decoder (as renamed in this code).
package bitmapdecode;

import bitmapcache.BitmapCache;
import imageformat.BitmapFormat;

public final class StreamDecoder {
    public StreamDecoder(com.bumptech.glide.load.resource.bitmap.a_2 sampler, BitmapCache cache, BitmapFormat format) {
    }
}
