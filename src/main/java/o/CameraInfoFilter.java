/*
 * Camera filter that keeps, in input order, only the cameras whose reported lens facing equals the
 * value given at construction; cameras that report no lens facing are dropped.
 */
package o;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.Identifier;
import java.util.ArrayList;
import java.util.List;

public final class CameraInfoFilter implements CameraFilter {
    public int lensFacing;

    public CameraInfoFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public final List<CameraInfo> filter(List<CameraInfo> list) {
        List<CameraInfo> arrayList = new ArrayList<>();
        for (CameraInfo entry : list) {
            // Every entry must be an CameraInfoInternal; a single other kind aborts the whole call
            // instead of being skipped.
            if (entry instanceof CameraInfoInternal) {
                Number facing = ((CameraInfoInternal) entry).getLensFacing();
                if (facing != null && facing.intValue() == this.lensFacing) {
                    arrayList.add(entry);
                }
            } else {
                throw new IllegalArgumentException("The camera info doesn't contain internal implementation.");
            }
        }
        return arrayList;
    }

    @Override
    public final Identifier getIdentifier() {
        // Returns the shared default identifier rather than one derived from lensFacing, so
        // filters built with different facings report the same identifier.
        return CameraFilter.DEFAULT_ID;
    }
}
