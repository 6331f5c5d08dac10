// Stand-in for the Glide image loader (as renamed in this code): a request for a model of a type.
package imageload;

import android.app.Activity;

public final class ImageLoader {
    public final Activity activity;

    private ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    public ModelRequest from(Class<?> modelClass) {
        return new ModelRequest();
    }
}
