/*
 * Camera quirk that flags a camera whose reported hardware level is LEGACY while the device runs
 * exactly API 21.
 */
package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public class LegacyHardwareLevelQuirk implements Quirk {
    public static boolean isLegacyOnLollipop(CameraCharacteristicsCompat cameraCharacteristics) {
        // A missing hardware level key gives false rather than failing.
        Integer num = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return num != null && num.intValue() == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    public int getValue() {
        return 2;
    }
}
