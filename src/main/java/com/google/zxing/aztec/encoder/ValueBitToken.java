/*
 * Holds a fixed-width bit value as one link in a chain of encoder tokens, writes it into a bit
 * buffer when the chain is emitted, and prints it as a zero-padded binary string.
 */
package com.google.zxing.aztec.encoder;

import com.google.zxing.common.BitArray;

final class ValueBitToken extends Token
{
    private final short value;
    private final short width;
    
    /**
     * Value and width are narrowed to short, so only their low 16 bits are kept.
     */
    ValueBitToken(final Token o, final int n, final int n2) {
        super(o);
        this.value = (short)n;
        this.width = (short)n2;
    }
    
    @Override
    final void appendTo(final BitArray bitBuffer, final byte[] array) {
        bitBuffer.appendBits(this.value, this.width);
    }
    
    @Override
    public final String toString() {
        final short value = this.value;
        final short width = this.width;
        final StringBuilder append = new StringBuilder().append('<');
        final int n = 1 << width;
        // Setting the bit just above the width forces leading zeros: with width 4 and value 5 the
        // string is 10101, and dropping its first character gives <0101>.
        return append.append(Integer.toBinaryString((value & n - 1) | n | 1 << this.width).substring(1)).append('>').toString();
    }
}
