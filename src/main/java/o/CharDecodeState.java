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
}
