// Stand-in for Glide's bitmap request (as renamed in this code): loads the model URL's bytes and hands the bitmap to the target.
package imageload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.target.SimpleTarget;

import bitmapcache.BitmapCache;
import diskcache.CacheStrategy;
import loadprovider.LoadProvider;

/**
 * Loads the model URL on a new thread and posts the bitmap to the main thread; its cache fields go
 * unread, unlike Glide, which caches.
 */
public final class BitmapRequest {
    public final ModelRequest request;
    public final com.bumptech.glide.load.resource.bitmap.a_2 sampler = new com.bumptech.glide.load.resource.bitmap.a_2();
    public final BitmapCache bitmapCache = new BitmapCache();
    public final LoadProvider loadProvider = new LoadProvider();
    public CacheStrategy diskCacheStrategy = CacheStrategy.RESULT;

    BitmapRequest(ModelRequest request) {
        this.request = request;
    }

    public void into(SimpleTarget<Bitmap> target) {
        String url = request.isModelSet ? String.valueOf(request.model) : null;
        new Thread(() -> {
            Bitmap bitmap = url == null ? null : imageloader.ImageLoader.fetch(url);
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> target.onResourceReady(bitmap));
            }
        }).start();
    }
}
