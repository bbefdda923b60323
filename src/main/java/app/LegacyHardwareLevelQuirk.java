package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public class LegacyHardwareLevelQuirk implements Quirk {
    // Hardware level 2 is INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY; API level 21 is Lollipop.
    public static boolean isLegacyOnLollipop(CameraCharacteristicsCompat cameraCharacteristics) {
        Integer num = (Integer) cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        return num != null && num.intValue() == 2 && Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP;
    }

    public int getValue() {
        return 2;
    }
}
