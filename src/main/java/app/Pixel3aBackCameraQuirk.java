/*
 * Flags a camera quirk for the back camera on a fixed list of two device models, decided by one
 * static check on the model name and the camera's lens facing.
 */
package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class Pixel3aBackCameraQuirk implements Quirk {
    /**
     * Names are stored upper-case to match the Locale.US upper-casing of Build.MODEL, so any
     * letter case in the model name matches.
     */
    private static final List<String> PIXEL_3A_MODELS = Arrays.asList(new String[]{"PIXEL 3A", "PIXEL 3A XL"});

    public static boolean isPixel3aBackCamera(CameraCharacteristicsCompat characteristics) {
        // The && short-circuits, so the lens-facing characteristic is read only on a listed model.
        return PIXEL_3A_MODELS.contains(Build.MODEL.toUpperCase(Locale.US)) && characteristics.get(CameraCharacteristics.LENS_FACING).intValue() == CameraCharacteristics.LENS_FACING_BACK;
    }
}
