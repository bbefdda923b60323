/*
 * Reports whether the device's manufacturer and model strings are both empty, ignoring case.
 */
package app;

import android.os.Build;

public class EmptyBuildCheck implements DeviceCheck {
    public static boolean isEmptyBuild() {
        return "".equalsIgnoreCase(Build.MANUFACTURER) && "".equalsIgnoreCase(Build.MODEL);
    }
}
