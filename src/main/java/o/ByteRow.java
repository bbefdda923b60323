package o;

/** One row of a barcode matrix: a byte per module. */
final class ByteRow {
    final byte[] bytes;

    ByteRow(int width) {
        this.bytes = new byte[width];
    }
}
