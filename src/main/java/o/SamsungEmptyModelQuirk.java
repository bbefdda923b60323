/*
 * Device quirk that applies to either Samsung target, when the brand is Samsung and the build
 * model string is empty, compared case-insensitively.
 */
package o;

import android.os.Build;

public class SamsungEmptyModelQuirk implements DeviceQuirk {
    @Override
    public final boolean appliesTo(CameraQuirkTarget target) {
        return isSamsungEmptyModel() && (target == CameraQuirkTarget.SAMSUNG_PRIMARY_TARGET || target == CameraQuirkTarget.SAMSUNG_SECONDARY_TARGET);
    }

    public static boolean isSamsungEmptyModel() {
        // A null Build.MODEL does not match, since equalsIgnoreCase returns false for null.
        return "Samsung".equalsIgnoreCase(Build.BRAND) && "".equalsIgnoreCase(Build.MODEL);
    }
}
