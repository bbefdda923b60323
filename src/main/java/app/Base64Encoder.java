/*
 * Turns a string into standard Base64 text with '=' padding. The static initializer builds the
 * 64-character alphabet once, and encode splits each 3-byte group into four 6-bit table lookups.
 */
package app;

public final class Base64Encoder {

    private static char[] ENCODE_TABLE = new char[64];
    private static byte[] DECODE_TABLE;

    static {
        int index = 0;
        for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
            ENCODE_TABLE[index++] = c;
        }
        for (char c = 'a'; c <= 'z'; c = (char) (c + 1)) {
            ENCODE_TABLE[index++] = c;
        }
        for (char c = '0'; c <= '9'; c = (char) (c + 1)) {
            ENCODE_TABLE[index++] = c;
        }
        ENCODE_TABLE[index++] = '+';
        ENCODE_TABLE[index] = '/';

        // Every entry for a character outside the alphabet stays -1.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            DECODE_TABLE[ENCODE_TABLE[i]] = (byte) i;
        }
    }

    public static String encode(String data) {
        // getBytes uses the platform default charset, so non-ASCII text encodes according to that
        // charset.
        return new String(encode(data.getBytes()));
    }

    private static char[] encode(byte[] data) {
        // Number of output characters that carry data; the rest is '=' padding.
        int encodedLength = ((data.length << 2) + 2) / 3;
        // Output is rounded up to whole 4-char groups: 5 bytes give (5+2)/3*4 = 8 chars, of which
        // encodedLength (20+2)/3 = 7 carry data and the last is '='.
        char[] out = new char[((data.length + 2) / 3) * 4];
        for (int i = 0, index = 0; i < data.length; index += 4) {
            int first = data[i++] & 0xff;
            // Missing trailing bytes read as 0, so the last group can still be split into 6-bit
            // pieces.
            int second = i < data.length ? data[i++] & 0xff : 0;
            int third = i < data.length ? data[i++] & 0xff : 0;

            out[index] = ENCODE_TABLE[first >>> 2];
            out[index + 1] = ENCODE_TABLE[(first & 3) << 4 | second >>> 4];
            out[index + 2] = (index + 2 < encodedLength) ? ENCODE_TABLE[(second & 0xf) << 2 | third >>> 6] : '=';
            out[index + 3] = (index + 3 < encodedLength) ? ENCODE_TABLE[third & 0x3f] : '=';
        }
        return out;
    }
}
