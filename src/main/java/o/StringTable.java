/*
 * Helpers that rebuild strings from encoded char or byte input and return them through the first
 * slot of a caller's array, alongside shared constants and a public bitMatrix field. unpackChars
 * adjusts each char, rotates the sequence and may reverse it. unpackBytes builds bytes as a
 * running sum over a key.
 */
package o;

import com.google.zxing.common.BitMatrix;

public final class StringTable {
    public static final byte[] EMPTY = new byte[0];
    public static final int SEED = 210;
    private static int MASK = -1862410324;
    public BitMatrix bitMatrix;

    // Decodes a shifted, rotated and optionally reversed char sequence into out[0]
    static void unpackChars(boolean reversed, char[] encoded, int offset, int length, int delta, Object[] out) {
        DecodeState d = (new DecodeState());
        char[] chars = new char[length];
        // Each char is moved by delta minus a fixed value derived from MASK, and the char cast
        // keeps only the low 16 bits.
        for (d.index = 0; d.index < length; d.index++) {
            d.current = encoded[d.index];
            chars[d.index] = (char) (
                    (d.current + delta) - (0xdf8ff21b90fddf18L ^ (long) MASK)
            );
        }
        // Rotates left by offset: length 5 with offset 2 turns abcde into cdeab. An offset larger
        // than length makes arraycopy throw.
        if (offset > 0) {
            d.shift = offset;
            char[] temp = new char[length];
            System.arraycopy(chars, 0, temp, 0, temp.length);
            System.arraycopy(temp, 0, chars, temp.length - d.shift, d.shift);
            System.arraycopy(temp, d.shift, chars, 0, temp.length - d.shift);
        }
        // Reversal runs after rotation, so swapping these two steps changes the result.
        if (reversed) {
            char[] temp = new char[length];
            for (d.index = 0; d.index < length; d.index++) {
                temp[d.index] = chars[temp.length - d.index - 1];
            }
            chars = temp;
        }
        // The caller must pass an array with at least one slot.
        out[0] = new String(chars);
    }

    // Decodes a byte sequence from running differences over the key into array[0]
    static void unpackBytes(byte origin, int i, int seed, Object[] array) {
        // The output holds 2 * origin + 16 bytes. The first byte is 106 minus seed, and each later
        // byte adds 2 minus the current key element to the previous value, wrapping at byte width.
        int offset = 19 - i * 15;
        byte[] key = EMPTY;
        byte[] str = new byte[origin * 2 + 16];
        int curr = 106 - seed;
        int keyPointer = offset;
        int strPointer = 0;
        int last = str.length - 1;
        int keyElement;
        if (key == null) {
            keyElement = offset;
        } else {
            str[strPointer] = (byte) curr;
            if (strPointer++ == last) {
                // This String constructor turns each byte into a char with a zero high byte.
                array[0] = new String(str, 0);
                return;
            }
            keyElement = key[keyPointer];
        }
        while (true) {
            keyPointer++;
            curr += -keyElement + 2;
            str[strPointer] = (byte) curr;
            if (strPointer++ == last) {
                array[0] = new String(str, 0);
                return;
            }
            keyElement = key[keyPointer];
        }
    }
}
