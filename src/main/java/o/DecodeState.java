package o;

/*
 * Obfuscator runtime: the working state of the code's own string decoders (position,
 * counters, last characters, key). It holds values only; it decodes nothing.
 */
public final class DecodeState {
  public int index;
  public int length;
  public int offset;
  public int position;
  public int count;
  public int rotation;
  public int shift;
  public char current;
  public char previous;
  public char value;
  public long key;
  public long seed;

  /** Lays out an encoded string for its decoder: four characters of the key, then the encoded characters from offset on. */
  public static char[] prepare(long key, char[] encoded, int offset) {
    int start = Math.max(0, Math.min(offset, encoded.length));
    char[] chars = new char[4 + encoded.length - start];
    for (int i = 0; i < 4; i++) {
      chars[i] = (char) (key >>> (16 * i));
    }
    System.arraycopy(encoded, start, chars, 4, encoded.length - start);
    return chars;
  }
}
