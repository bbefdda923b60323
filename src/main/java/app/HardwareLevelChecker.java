/*
 * Acts as a camera quirk that reports whether the characteristics, read through the compat
 * wrapper, declare the legacy hardware level.
 */
package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;

public class HardwareLevelChecker implements Quirk {
   public static boolean isLegacyDevice(CameraCharacteristicsCompat characteristics) {
      // A missing level yields false.
      Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      boolean legacy;
      // Comparing with == unboxes level, so the null check must come first.
      if (level != null && level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
         legacy = true;
      } else {
         legacy = false;
      }

      return legacy;
   }
}
