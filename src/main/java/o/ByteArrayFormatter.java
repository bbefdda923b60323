/*
 * Encodes bytes as upper-case hex through one static method that indexes a sixteen-digit table.
 */
package o;

/** Writes bytes as upper-case hex, two digits a byte. */
public final class ByteArrayFormatter {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private ByteArrayFormatter() {
    }

    public static String encodeHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits the shift carries in, so byte 0xAB gives 'A' then 'B'.
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = DIGITS[bytes[i] & 0xF];
        }
        return new String(out);
    }
}
