package app;

/*
 * Obfuscator runtime: the working state of the code's own string decoders (position,
 * counters, last characters, key). It holds values only; it decodes nothing.
 */
public final class DecodeState {
    public int index;
    public int length;
    public int count;
    public int shift;
    public char current;
    public char previous;
    public char value;
    public long key;
    public long seed;
}
