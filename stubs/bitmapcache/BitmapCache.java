// Stand-in for Glide's bitmap pool (as renamed in this code); the stand-in reuses no bitmaps.
package bitmapcache;

public final class BitmapCache {
}
