/*
 * Writes a run of raw bytes from the input text into an Aztec bit stream as a binary-shift block,
 * with each block opened by a 5-bit escape and a length header. toString labels the run by its
 * inclusive byte range.
 */
package com.google.zxing.aztec.encoder;

import com.google.zxing.common.BitArray;

final class BinaryShiftSegment extends Token {
    private final short length;
    private final short start;

    BinaryShiftSegment(Token previous, int start, int length) {
        super(previous);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public final void appendTo(BitArray base, byte[] text) {
        // Headers are the 5-bit code 31 plus a count. A run over 62 bytes gets one header with a
        // 16-bit count of length minus 31. A run of 32 to 62 bytes is split in two: length 40
        // gives a header of 31, then 31 bytes, then a header of 9.
        int i = 0;
        while (i < this.length) {
            if (i == 0 || i == 31 && this.length <= 62) {
                base.appendBits(31, 5);
                if (this.length > 62) {
                    base.appendBits(this.length - 31, 16);
                } else if (i == 0) {
                    base.appendBits(Math.min(this.length, 31), 5);
                } else {
                    base.appendBits(this.length - 31, 5);
                }
            }
            base.appendBits(text[this.start + i], 8);
            i++;
        }
    }

    @Override
    public final String toString() {
        // The end is inclusive, so start 4 with length 3 prints <4::6>.
        return "<" + this.start + "::" + ((this.start + this.length) - 1) + '>';
    }
}
