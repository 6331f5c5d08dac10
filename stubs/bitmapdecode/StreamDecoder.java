// Stand-in for Glide's stream bitmap decoder (as renamed in this code).
package bitmapdecode;

import bitmapcache.BitmapCache;
import imageformat.BitmapFormat;

public final class StreamDecoder {
    public final com.bumptech.glide.load.resource.bitmap.a_2 sampler;
    public final BitmapCache cache;
    public final BitmapFormat format;

    public StreamDecoder(com.bumptech.glide.load.resource.bitmap.a_2 sampler, BitmapCache cache, BitmapFormat format) {
        this.sampler = sampler;
        this.cache = cache;
        this.format = format;
    }
}
