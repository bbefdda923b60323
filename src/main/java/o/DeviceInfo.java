package o;

import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * What the app asks about the device: its form factor, its name, OS version and locale, and the
 * id and battery state that the launcher records for the device status report.
 */
public final class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();

    private String deviceId;
    private double batteryLevel;
    private int batteryStatus;
    private int pluggedState;

    private DeviceInfo() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /** The battery level on a scale of 0 to 10, as the battery receiver works it out. */
    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    /** One of BatteryManager's BATTERY_STATUS_ values. */
    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    /** One of BatteryManager's BATTERY_PLUGGED_ values, or 0 on battery. */
    public void setPluggedState(int pluggedState) {
        this.pluggedState = pluggedState;
    }

    public int getPluggedState() {
        return pluggedState;
    }

    /** A tablet is a screen whose shorter side is at least 600 dp. */
    public final boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static String deviceName() {
        String model = Build.MODEL;
        return model.toLowerCase().startsWith(Build.MANUFACTURER.toLowerCase()) ? model : Build.MANUFACTURER + " " + model;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The system's default locale, as Locale.toString gives it (en_US). */
    public static String getSystemDefaultLocaleString() {
        return Locale.getDefault().toString();
    }
}
