/*
 * Keeps in fpsRange the auto-exposure target FPS range chosen from the camera's characteristics;
 * isLegacy separately tests for the LEGACY hardware level.
 */
package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public class FpsRangeQuirk implements Quirk {
    /**
     * Null when the camera lists no ranges or none ends at 30 after scaling.
     */
    public final Range<Integer> fpsRange;

    public FpsRangeQuirk(CameraCharacteristicsCompat characteristics) {
        this.fpsRange = chooseFpsRange(characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES));
    }

    public static boolean isLegacy(CameraCharacteristicsCompat characteristics) {
        Integer hwLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A missing value counts as not legacy.
        return hwLevel != null && hwLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
    }

    // Bounds given in thousandths are scaled down; among ranges topping out at 30,
    // the one with the lowest lower bound wins.
    private static Range<Integer> chooseFpsRange(Range<Integer>[] ranges) {
        Range<Integer> best = null;
        if (ranges == null || ranges.length == 0) {
            return null;
        }
        for (Range<Integer> range : ranges) {
            int upper = range.getUpper();
            int lower = range.getLower();
            // Example: [15000, 30000] becomes [15, 30]; a bound below 1000 is kept, so [15, 30000]
            // also becomes [15, 30].
            if (range.getUpper() >= 1000) {
                upper = range.getUpper() / 1000;
            }
            if (range.getLower() >= 1000) {
                lower = range.getLower() / 1000;
            }
            Range<Integer> normalized = new Range<>(lower, upper);
            // Ties on the lower bound keep the first range found, because the test is strictly
            // less.
            if (normalized.getUpper() == 30 && (best == null || normalized.getLower() < best.getLower())) {
                best = normalized;
            }
        }
        return best;
    }
}
