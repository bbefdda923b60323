package o;

import android.content.res.Resources;
import android.os.Build;

/** What the app asks about the device: its form factor and its name. */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    private DeviceInfo() {
    }

    /** A tablet is a screen whose shorter side is at least 600 dp. */
    public final boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String deviceName() {
        String model = Build.MODEL;
        return model.toLowerCase().startsWith(Build.MANUFACTURER.toLowerCase()) ? model : Build.MANUFACTURER + " " + model;
    }
}
