/*
 * Camera quirk that flags a front-facing camera on devices whose brand matches the literal in
 * isQuirky, ignoring case.
 */
package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

public class SamsungFrontCameraQuirk implements Quirk {
    public static boolean isQuirky(CameraCharacteristicsCompat cameraCharacteristics) {
        // The brand is checked first, so the lens facing lookup runs only on matching devices.
        return Build.BRAND.equalsIgnoreCase("SAMSUNG") && cameraCharacteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_FRONT;
    }
}
