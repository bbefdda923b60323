/*
 * Holds public counters for rounds, sizes, a block index and two halves, and supplies two static
 * helpers: reversing an int array in place and mixing a 32-bit word through four substitution
 * tables.
 */
package o;

public final class BlockHelper {
    public int rounds;
    public int blockSize;
    public int keyLength;
    // The block position and halves that the hidden-string helpers keep while they run.
    public int index;
    public int left;
    public int right;

    /**
     * Swaps elements from both ends toward the middle; an odd-length array keeps its centre
     * element, and an empty one is left unchanged.
     */
    public static void reverse(final int[] array) {
        for (int i = 0; i < array.length / 2; ++i) {
            final int n = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = n;
        }
    }

    public static int substitute(final int n) {
        final SubstitutionBoxes boxes = SubstitutionBoxes.INSTANCE;
        // Each byte of n, from high to low, indexes its own table; the first two results are
        // added, XORed with the third, then added to the fourth, with int overflow wrapping.
        return ((boxes.tables[0][n >>> 24] + boxes.tables[1][n >>> 16 & 0xFF]) ^ boxes.tables[2][n >>> 8 & 0xFF]) + boxes.tables[3][n & 0xFF];
    }
}
