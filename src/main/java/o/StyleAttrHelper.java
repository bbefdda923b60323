package o;

/** Messages for index checks. */
public final class StyleAttrHelper {
    private StyleAttrHelper() {
    }

    /** The one that a video call's {@link SessionManager} keeps. */
    public StyleAttrHelper(SessionManager manager) {
    }

    /** Says why position is not a valid position (0 to size) in a list of the given size. */
    public static String positionIndexMessage(int position, int size, String desc) {
        if (position < 0) {
            return desc + " (" + position + ") must not be negative";
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return desc + " (" + position + ") must not be greater than size (" + size + ")";
    }
}
