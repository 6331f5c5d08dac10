// Stand-in for Glide's model request (as renamed in this code).
package imageload;

public final class ModelRequest {
    public Object model;
    public boolean isModelSet;

    public BitmapRequest asBitmap() {
        return new BitmapRequest(this);
    }
}
