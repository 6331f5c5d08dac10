/*
 * Builds and starts the barcode-scan intent. The capture activity and the orientation lock are set
 * first, then initiateScan launches the capture screen for a result under REQUEST_CODE.
 */
package scanner;

import android.app.Activity;
import android.content.Intent;

/** Starts the barcode capture screen for a result, as zxing's IntentIntegrator does. */
public final class ScanIntegrator {
    /**
     * The scan result returns to the activity's onActivityResult with this request code.
     */
    public static final int REQUEST_CODE = 0x0000c0de;
    public final Activity activity;
    private Class<?> captureActivity;
    /**
     * The orientation stays locked unless it is changed before initiateScan.
     */
    private boolean orientationLocked = true;

    public ScanIntegrator(Activity activity) {
        this.activity = activity;
    }

    public Class<?> getCaptureActivity() {
        return captureActivity;
    }

    public void setCaptureActivity(Class<?> captureActivity) {
        this.captureActivity = captureActivity;
    }

    public void setOrientationLocked(boolean locked) {
        orientationLocked = locked;
    }

    public void initiateScan() {
        // captureActivity must be set beforehand, because the intent targets that class
        // explicitly.
        Intent intent = new Intent(activity, captureActivity);
        intent.setAction("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_ORIENTATION_LOCKED", orientationLocked);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
