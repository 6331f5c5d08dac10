// Stand-in for ExoPlayer's Util: the device's SDK level (not final, so a run can act as an older
// device).
package common;

import android.os.Build;

public final class DeviceInfo {
    public static int sdkInt = Build.VERSION.SDK_INT;
}
