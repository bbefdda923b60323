/*
 * Orders Size values by pixel area, ascending by default or descending when built with true.
 */
package o;

import android.util.Size;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    private boolean descending;

    @Override
    public final int compare(Object first, Object second) {
        Size size = (Size) first;
        Size size2 = (Size) second;
        int i = 1;
        if (this.descending) {
            i = -1;
        }
        // Products are taken in long so that large sizes cannot overflow int. For 640x480 against
        // 1280x720 this gives -1, or 1 when descending. Arguments that are not Size objects throw
        // ClassCastException.
        return Long.signum((((long)size.getWidth()) * ((long)size.getHeight())) - (((long)size2.getWidth()) * ((long)size2.getHeight()))) * i;
    }

    public SizeAreaComparator(boolean descending) {
        this.descending = descending;
    }

    public SizeAreaComparator() {
        this(false);
    }
}
