package o;

/**
 * Box type names, the four characters that follow a box's size in its header.
 */
public final class BoxTypes {
    private BoxTypes() {
    }

    /** The type's four characters as bytes, zero-padded when shorter. */
    public static byte[] toBytes(String type) {
        byte[] bytes = new byte[4];
        for (int i = 0; type != null && i < Math.min(4, type.length()); i++) {
            bytes[i] = (byte) type.charAt(i);
        }
        return bytes;
    }
}
