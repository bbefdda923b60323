/*
 * Reads one dynamic-section entry, a tag and a value, from the ELF file at a base offset plus the
 * entry index times 16, in the header's byte order.
 */
package com.getkeepsafe.relinker.elf;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LongPair extends Elf.DynamicStructure {
    public LongPair(ElfParser parser, Elf.Header header, long j, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // Each entry holds two 8-byte values
        int entryOffset = i << 4;
        this.tag = parser.readLong(buffer, j + ((long) entryOffset));
        // Example: entry 2 at base 100 gives offset 32, so the tag is read at 132 and the value at
        // 140.
        this.val = parser.readLong(buffer, ((long) entryOffset) + j + 8);
    }
}
