package o;

/**
 * Obfuscator runtime: the working state of the hidden-string routines that create it (index,
 * counters, current and previous character). Only the fields that those callers use.
 */
public final class UploadStatus {
    public int index;
    public int position;
    public int count;
    public int counter;
    public char current;
    public char previous;
    public char currentChar;
    public char previousChar;
}
