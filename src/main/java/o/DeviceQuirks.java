/*
 * A camera Quirk that reports a display quirk for three fixed brand and model pairs, each matched
 * case-insensitively against the build values.
 */
package o;

import androidx.camera.core.impl.Quirk;
import android.os.Build;

public final class DeviceQuirks implements Quirk {
    public static boolean hasDisplayQuirk() {
        return ("motorola".equalsIgnoreCase(Build.BRAND) && "MotoG3".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-G532F".equalsIgnoreCase(Build.MODEL)) || ("samsung".equalsIgnoreCase(Build.BRAND) && "SM-J700F".equalsIgnoreCase(Build.MODEL));
    }
}
