/*
 * Collects a fixed number of byte rows and turns them into a scaled 2D byte image. build repeats
 * each byte horizontally and each row vertically, then writes the rows in reverse order.
 */
package o;

import java.lang.reflect.Array;

public final class RowMatrix {
    final ByteRow[] modules;
    private final int moduleSize;
    private final int moduleCount;
    int cursor;

    public RowMatrix(final int n, final int n2) {
        this.modules = new ByteRow[n];
        // Each row gets 17 bytes per unit for n2 + 4 units, plus one; with n2 = 2 that is 6 * 17 +
        // 1 = 103 bytes.
        final int n3 = n2 + 4;
        for (int i = 0; i < n; ++i) {
            this.modules[i] = new ByteRow(n3 * 17 + 1);
        }
        this.moduleSize = n2 * 17;
        this.moduleCount = n;
        this.cursor = -1;
    }

    // Scales every row horizontally by n and vertically by n2, last row first.
    public final byte[][] build(final int n, final int n2) {
        final int moduleCount = this.moduleCount;
        final int moduleSize = this.moduleSize;
        final int[] dimensions = new int[2];
        // These preallocated rows are not kept, because each slot is replaced below by a scaled
        // copy whose width comes from the row's own byte length.
        dimensions[1] = moduleSize * n;
        dimensions[0] = moduleCount * n2;
        final byte[][] result = (byte[][]) Array.newInstance(byte.class, dimensions);
        final int length = this.moduleCount * n2;

        // Output row i comes from source row i / n2 and is stored at length - i - 1, which flips
        // the image; with 2 rows and n2 = 3, source row 0 fills result rows 5, 4 and 3.
        for (int i = 0; i < length; ++i) {
            final ByteRow row = this.modules[i / n2];
            final int width = row.bytes.length * n;
            final byte[] scaled = new byte[width];
            for (int k = 0; k < width; ++k) {
                // k / n repeats each source byte n times; with n = 2, outputs 0 and 1 both take
                // byte 0.
                scaled[k] = row.bytes[k / n];
            }
            result[length - i - 1] = scaled;
        }
        return result;
    }
}
