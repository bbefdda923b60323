package o;

/**
 * Holds a pair of read and write byte arrays.
 */
final class ByteArrayPair {
    final byte[] read;
    final byte[] write;

    /**
     * Both arrays are stored by reference with no copy, so later changes to them remain visible.
     */
    ByteArrayPair(byte[] readPlain, byte[] writePlain) {
        this.read = readPlain;
        this.write = writePlain;
    }
}
