/*
 * Quirk matching devices whose brand is Sony and model G3125, ignoring case.
 */
package o;

import android.os.Build;

public class SonyG3125Quirk implements DeviceQuirk {
    public static boolean isSonyG3125() {
        return "Sony".equalsIgnoreCase(Build.BRAND) && "G3125".equalsIgnoreCase(Build.MODEL);
    }
}
