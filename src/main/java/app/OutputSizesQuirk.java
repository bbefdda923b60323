/*
 * Reads the output sizes a camera's stream configuration map lists, choosing the query by API
 * level, and keeps them as a list; isLegacy tests for the LEGACY hardware level.
 */
package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OutputSizesQuirk implements Quirk {
    /**
     * Never null; empty when the map or its size query gave nothing.
     */
    public final List<android.util.Size> sizes;

    public static boolean isLegacy(CameraCharacteristicsCompat characteristics) {
        Integer hwLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing value counts as false.
        return hwLevel != null && hwLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    public OutputSizesQuirk(CameraCharacteristicsCompat characteristics) {
        android.util.Size[] sizeArr;
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Before API 23 sizes are queried by the SurfaceTexture class; from API 23 on, by the
        // ImageFormat.PRIVATE format.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (map != null) {
                sizeArr = map.getOutputSizes(SurfaceTexture.class);
            } else {
                sizeArr = null;
            }
        } else if (map != null) {
            sizeArr = map.getOutputSizes(ImageFormat.PRIVATE);
        } else {
            sizeArr = null;
        }
        // Cloning first means the fixed-size list is not backed by the array the map returned.
        this.sizes = sizeArr != null ? Arrays.asList(sizeArr.clone()) : Collections.emptyList();
    }
}
