// Stand-in for Glide's decode format (as renamed in this code).
package imageformat;

public enum BitmapFormat {
    PREFER_ARGB_8888, PREFER_RGB_565
}
