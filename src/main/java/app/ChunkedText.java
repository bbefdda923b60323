/*
 * Splits a string into chunks of at most about 50,000 characters for the first and 20,000 after,
 * cut at line breaks, and records for each chunk how many lines come before it.
 */
package app;

import java.util.LinkedList;
import java.util.List;

public final class ChunkedText {
    List<String> lines;
    private int limit = 20000;
    int[] offsets;
    private int firstLimit = 50000;

    public ChunkedText(String str) {
        // A null string throws instead of producing an empty result.
        if (str != null) {
            this.lines = new LinkedList();
            splitText(this.lines, str);
            // The array is sized only after splitting, since its length must equal the chunk
            // count.
            this.offsets = new int[this.lines.size()];
            computeOffsets();
            return;
        }
        throw new RuntimeException("text is Null");
    }

    // Each chunk runs to the first line break at or after the limit; the character at the cut is skipped.
    private void splitText(List<String> mLines, String str) {
        int textLength = str.length();
        int position = 0;
        while (position < textLength) {
            int charsMax = position == 0 ? this.firstLimit : this.limit;
            int from = position;
            position += charsMax;
            int lastCharPosition = str.indexOf("\n", position);
            if (lastCharPosition <= position) {
                lastCharPosition = position;
            }
            if (lastCharPosition > str.length()) {
                lastCharPosition = str.length();
            }
            mLines.add(str.substring(from, lastCharPosition));
            position = lastCharPosition + 1;
        }
        // Empty input gives one empty chunk, so lines is never empty and offsets[0] is always in
        // range.
        if (position == 0) {
            mLines.add("");
        }
    }

    private void computeOffsets() {
        this.offsets[0] = 0;
        for (int i = 1; i < this.lines.size(); i++) {
            int[] iArr = this.offsets;
            // Adds the chunk's inner line breaks plus one for the break dropped at the cut; a
            // chunk with 3 inner breaks moves the next offset up by 4.
            iArr[i] = iArr[i - 1] + ((this.lines.get(i - 1).length() - this.lines.get(i - 1).replace("\n", "").length()) + 1);
        }
    }
}
