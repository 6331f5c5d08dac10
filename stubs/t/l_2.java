// Stand-in for a Glide request builder (obfuscated name): i(width) sizes it, e(view) loads the URL's bytes into the view.
package t;

import android.widget.ImageView;

public class l_2 {
    public final String url;
    public int width;

    public l_2(String url) {
        this.url = url;
    }

    public l_2 i(int width) {
        this.width = width;
        return this;
    }

    public void e(ImageView view) {
        imageloader.ImageLoader.Request request = imageloader.ImageLoader.with(null).load(url);
        request.into(view);
    }
}
