/*
 * Runs one of four unrelated actions chosen by kind, casting target and payload to the types that
 * branch needs. Kind 0 passes a FetchResult to a ResultNotifier listener. Kind 1 turns a scan
 * result into a result Intent, first saving the frame image when manager.d is true. Kind 2 answers
 * a checkout failure by resetting the basket or rebuilding the cart, and any other kind handles
 * preview properties.
 */
package app.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import com.journeyapps.barcodescanner.a_2$a;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.BasketCheckoutEventCallback;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.ScanActivity;
import com.belrito.base.service.CollectionService;
import com.belrito.base.util.AlertDialogBuilder;
import com.belrito.base.util.CommonFunctions;
import com.shopify.checkoutsheetkit.CheckoutException;

import io.swagger.client.model.PreviewApplicationPropertiesDTO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import res.StringRes;

public final class MultiTask implements Runnable {

    /**
     * Selects the branch in run: 0, 1 and 2 have their own cases, and every other value, negative
     * ones included, takes the default path.
     */
    public final int kind;

    /**
     * Cast in run to ResultNotifier.Listener, a_2$a, CommonBasketActivity.CheckoutProcessor or
     * ScanActivity.PreviewCallback according to kind; a mismatched object throws
     * ClassCastException only when the task runs.
     */
    public final Object target;

    /**
     * Cast according to kind to FetchResult, scanner.ScanResult, CheckoutException or
     * PreviewApplicationPropertiesDTO; branches 1, 2 and default dereference it without null
     * checks.
     */
    public final Object payload;

    public MultiTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ResultNotifier.Listener) this.target).onResult((FetchResult) this.payload);
                return;
            case 1:
                a_2$a scanCallback = (a_2$a) this.target;
                scanner.ScanResult scanResult = (scanner.ScanResult) this.payload;
                String imagePath = null;
                com.journeyapps.barcodescanner.a_2 manager = scanCallback.this$0;
                // When d is false, saving is skipped and imagePath stays null, so no image path
                // extra is added.
                if (manager.d) {
                    // Render the scanned frame as JPEG and store it in the cache directory
                    scanner.SourceImage source = scanResult.source;
                    // The rectangle spans the whole raw frame, so compressToJpeg encodes every
                    // pixel rather than a crop.
                    Rect rect = new Rect(0, 0, source.raw.width, source.raw.height);
                    YuvImage image = new YuvImage(source.raw.data, source.format, source.raw.width,
                            source.raw.height, null);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    image.compressToJpeg(rect, 90, stream);
                    byte[] jpegBytes = stream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension, so a 1280x720 frame decodes to
                    // 640x360, a quarter of the pixels.
                    options.inSampleSize = 2;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                    // Rotation is applied after decoding, so a 90 degree rotation turns the
                    // 640x360 bitmap into 360x640; a rotation of 0 keeps the decoded bitmap.
                    if (source.rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(source.rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                false);
                    }
                    try {
                        // createTempFile inserts a generated number between prefix and suffix, so
                        // repeated scans get separate files.
                        File file = File.createTempFile("barcodeimage", ".jpg", manager.a.getCacheDir());
                        FileOutputStream fileStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
                        fileStream.close();
                        imagePath = file.getAbsolutePath();
                    } catch (IOException e) {
                        // Only a warning is logged; the result intent is still built and set, just
                        // without the image path.
                        Log.w("a", "Unable to create temporary file and store bitmap! " + e);
                        imagePath = null;
                    }
                }

                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", scanResult.result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.result.format.toString());
                byte[] rawBytes = scanResult.result.rawBytes;
                // A null or empty raw byte array adds no SCAN_RESULT_BYTES extra.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }

                Map metadata = scanResult.result.metadata;
                // Without metadata, none of the extension, orientation, error correction or
                // segment extras are set.
                if (metadata != null) {
                    barcode.MetadataKey extensionKey;
                    if (metadata.containsKey(barcode.MetadataKey.UPC_EAN_EXTENSION)) {
                        extensionKey = barcode.MetadataKey.UPC_EAN_EXTENSION;
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                    }

                    // Any Number is accepted and stored as an int, so a fractional value is
                    // truncated.
                    Number orientation = (Number) metadata.get(barcode.MetadataKey.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }

                    String ecLevel = (String) metadata.get(barcode.MetadataKey.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }

                    Iterable<byte[]> byteSegments = (Iterable) metadata.get(barcode.MetadataKey.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Each segment gets its own extra with a zero-based suffix, so three
                        // segments produce SCAN_RESULT_BYTE_SEGMENTS_0 through
                        // SCAN_RESULT_BYTE_SEGMENTS_2.
                        int segmentIndex = 0;
                        Iterator iter = byteSegments.iterator();

                        while (iter.hasNext()) {
                            byte[] segment = (byte[]) iter.next();
                            StringBuilder sb = new StringBuilder();
                            sb.append("SCAN_RESULT_BYTE_SEGMENTS_");
                            sb.append(segmentIndex);
                            intent.putExtra(sb.toString(), segment);
                            ++segmentIndex;
                        }
                    }
                }

                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }

                manager.a.setResult(-1, intent);
                manager.a();
                return;
            case 2:
                CommonBasketActivity.CheckoutProcessor processor =
                        (CommonBasketActivity.CheckoutProcessor) this.target;
                CheckoutException exception = (CheckoutException) this.payload;
                int stable = CommonBasketActivity.CheckoutProcessor.$stable;

                // getErrorCode must be non-null because equals is called on it; any code outside
                // these five returns without action.
                if (exception.getErrorCode().equals("cart_expired") || exception.getErrorCode().equals("cart_completed")
                        || exception.getErrorCode().equals("invalid_cart") || exception.getErrorCode().equals("http_error")
                        || exception.getErrorCode().equals("client_error")
                ) {
                    // For these three codes the event is logged, then resetBasket runs before
                    // reloadBasket. The other two, cart_expired and client_error, rebuild a cart
                    // from the stored quantities instead.
                    if (exception.getErrorCode().equals("cart_completed") || exception.getErrorCode().equals("http_error")
                            || exception.getErrorCode().equals("invalid_cart")
                    ) {
                        CommonFunctions.logEvent("checkoutException");
                        processor.basketActivity.resetBasket();
                        processor.basketActivity.reloadBasket();
                    } else {
                        BasketCheckoutEventCallback checkoutEventCallback = new BasketCheckoutEventCallback(processor);
                        HashMap<String, Integer> cartQuantities = BelritoApplication.instance.getCartQuantities();
                        CommonFunctions.logEvent("reCreateCart");
                        // With no stored quantities, only the reCreateCart event is logged and no
                        // cart is created.
                        if (cartQuantities != null) {
                            CollectionService.createCart(cartQuantities, checkoutEventCallback);
                        }
                    }

                }
                return;
            // Any other kind treats target as a preview callback. It shows an alert with a
            // force-update button when an update is required, and otherwise scanning continues.
            default:
                ScanActivity.PreviewCallback previewCallback = (ScanActivity.PreviewCallback) this.target;
                PreviewApplicationPropertiesDTO properties = (PreviewApplicationPropertiesDTO) this.payload;
                if (properties.isUpdateRequired()) {
                    new AlertDialogBuilder(previewCallback.activity.getActivityContext())
                            .showAlert(BelritoApplication.instance.getResources()
                                    .getString(StringRes.application_alert_message_current_version),
                                    BelritoApplication.instance.getResources()
                                    .getString(StringRes.application_alert_button_title_force_update),
                                    new com.appsflyer.internal.OpenUrlAction(previewCallback,
                                    "https://play.google.com/store/apps/details?id=com.example.preview", 4), false);
                } else {
                    ScanActivity.continueScan(previewCallback.activity);
                }
        }
    }
}
