package app;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirk;
import android.hardware.camera2.CameraCharacteristics;

public class HardwareLevelChecker implements Quirk {
   public static boolean isLegacyDevice(CameraCharacteristicsCompat characteristics) {
      // Camera2 level 2 is LEGACY; a missing level yields false.
      Integer level = (Integer)characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
      boolean legacy;
      if (level != null && level == 2) {
         legacy = true;
      } else {
         legacy = false;
      }

      return legacy;
   }
}
