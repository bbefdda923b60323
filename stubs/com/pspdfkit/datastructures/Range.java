// Stand-in for the PDF SDK's com.pspdfkit.datastructures.Range (the SDK is served by no registry): a start and a length.
package com.pspdfkit.datastructures;

public class Range {
    private final int startPosition;
    private final int length;

    public Range(int startPosition, int length) {
        this.startPosition = startPosition;
        this.length = length;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    public int getEndPosition() {
        return startPosition + length;
    }
}
