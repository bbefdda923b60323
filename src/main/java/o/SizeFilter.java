/*
 * Filters camera output sizes for a device quirk. When the quirk is present and its device check
 * passes, every size whose area is below 320x240 is removed. Otherwise the array is returned as
 * is.
 */
package o;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.DeviceQuirks;
import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;
import androidx.camera.core.impl.utils.CompareSizesByArea;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SizeFilter {
    private static final Size MIN_SIZE = new Size(320, 240);
    private static final Comparator<Size> SIZE_COMPARATOR = new CompareSizesByArea();
    /**
     * Looked up once per instance; null when the quirk is not present, which turns filtering off.
     */
    private final RepeatingStreamConstraintForVideoRecordingQuirk checker = DeviceQuirks.get(RepeatingStreamConstraintForVideoRecordingQuirk.class);

    // Drops every size below MIN_SIZE while the quirk is present and active.
    public final Size[] filterSizes(Size[] sizeArr) {
        if (this.checker != null && RepeatingStreamConstraintForVideoRecordingQuirk.isHuaweiMate9()) {
            List<Size> arrayList = new ArrayList();
            int length = sizeArr.length;
            for (int i = 0; i < length; i++) {
                Size size = sizeArr[i];
                // Sizes are compared by area, so 320x240 (76800) is kept, while 400x180 (72000) is
                // dropped even though it is wider.
                if (SIZE_COMPARATOR.compare(size, MIN_SIZE) >= 0) {
                    arrayList.add(size);
                }
            }
            // A new array is returned, and the input array is left unchanged.
            sizeArr = arrayList.toArray(new Size[0]);
        }
        return sizeArr;
    }
}
