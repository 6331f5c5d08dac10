// Stand-in for Glide's request options (as renamed in this code).
package imageoptions;

public final class ImageOptions {
    public static final ImageOptions DEFAULT = new ImageOptions();
}
