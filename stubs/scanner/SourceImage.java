// Stand-in for journeyapps' SourceData (as renamed in this code): the camera frame of a scan.
package scanner;

public final class SourceImage {
    /** The raw frame. */
    public static final class Raw {
        public int width;
        public int height;
        public byte[] data;
    }

    public final Raw raw = new Raw();
    public int format;
    public int rotation;
}
