/*
 * Reports whether the device runs API level 23 or lower.
 */
package o;

import android.os.Build;

public class SdkVersionCheck implements WorkaroundMarker {
    public static boolean isUpToMarshmallow() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
    }
}
