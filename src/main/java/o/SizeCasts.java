package o;

/**
 * Size conversions for box lengths.
 */
public final class SizeCasts {
    private SizeCasts() {
    }

    /** The size as an int; a size past int's range throws, since no buffer can hold it. */
    public static int toInt(long size) {
        if (size > Integer.MAX_VALUE || size < Integer.MIN_VALUE) {
            throw new IllegalArgumentException("size " + size + " does not fit in an int");
        }
        return (int) size;
    }
}
