package o;

/**
 * Obfuscator runtime: the working state of the hidden-string routines that create it. Only the
 * fields that those callers use.
 */
public final class CharDecodeState {
    public int index;
    public int offset;
    public int position;
    public int rotation;
    public char current;
    public long seed;

    /**
     * The cipher step of those routines. The hidden strings' data is empty in this tree and no
     * decoder is written, so every call fails where the hidden string is needed.
     */
    public static char[] decode(long key, char[] encoded, int length) {
        throw new IllegalStateException("hidden string (" + encoded.length + " chars) is not decoded here");
    }
}
