// Stand-in for journeyapps' BarcodeResult (as renamed in this code): the decoded text with its frame.
package scanner;

import java.util.HashMap;
import java.util.Map;

import barcode.MetadataKey;

public final class ScanResult {
    /** The decoded barcode. */
    public static final class Result {
        public String text;
        public String format;
        public byte[] rawBytes;
        public final Map<MetadataKey, Object> metadata = new HashMap<>();
    }

    public final Result result = new Result();
    public SourceImage source;
}
