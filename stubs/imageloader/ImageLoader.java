// Stand-in for the Glide image loader (as renamed in this code): loads the URL's bytes and sets the bitmap.
package imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import diskcache.CacheStrategy;
import imageoptions.ImageOptions;

/**
 * Fetches each URL on a new thread with no caching, and never reads the stored options or disk
 * cache strategy, unlike Glide.
 */
public final class ImageLoader {
    public final Activity activity;

    private ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** One image load. */
    public static final class Request {
        public final String url;
        public CacheStrategy diskCacheStrategy = CacheStrategy.ALL;
        public ImageOptions options = ImageOptions.DEFAULT;

        Request(String url) {
            this.url = url;
        }

        public Request apply(ImageOptions options) {
            this.options = options;
            return this;
        }

        public void into(ImageView view) {
            // A null view just returns here, where Glide throws.
            if (url == null || view == null) {
                return;
            }
            new Thread(() -> {
                Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                }
            }).start();
        }
    }

    /** The decoded image at url, or null when it can't be had. */
    public static Bitmap fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
