package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only cameras whose lens facing equals lensFacing, in the original order, in a new list.
 */
public final class CameraInfoFilter implements CameraListFilter {
    public int lensFacing;

    public CameraInfoFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public final List<CameraInfoEntry> filter(List<CameraInfoEntry> list) {
        List<CameraInfoEntry> arrayList = new ArrayList<>();
        for (CameraInfoEntry entry : list) {
            // Every entry must be an InternalCameraInfo; a single other kind aborts the whole call
            // instead of being skipped.
            if (entry instanceof InternalCameraInfo) {
                Number facing = ((InternalCameraInfo) entry).getLensFacing();
                // A null facing never matches, so such cameras are dropped.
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
    public final FilterId getId() {
        return CameraListFilter.DEFAULT_ID;
    }
}
