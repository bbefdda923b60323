package app;

import android.hardware.camera2.CameraCharacteristics;

public class HardwareLevelChecker implements CameraQuirk {
   public static boolean isLegacyDevice(CameraCharacteristicsWrapper characteristics) {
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
