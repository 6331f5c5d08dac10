// Stand-in for ZXing's ResultMetadataType (as renamed in this code).
package barcode;

public enum MetadataKey {
    UPC_EAN_EXTENSION, ORIENTATION, ERROR_CORRECTION_LEVEL, BYTE_SEGMENTS
}
