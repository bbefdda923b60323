/*
 * Reads one pair of 4-byte words from a table in a file that ElfParser reads, in the byte order
 * the header gives. Each pair takes 8 bytes, so pair number index starts index * 8 bytes past
 * tableOffset.
 */
package com.getkeepsafe.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import o.ArchiveStructs;

public final class OffsetPairLoader extends ArchiveStructs.OffsetPair {
    public OffsetPairLoader(ElfParser file, ArchiveStructs.Header header, long tableOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        if (header.bigEndian) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        // Example: tableOffset 100 and index 3 give offset 124, so first is read at 124 and second
        // at 128.
        long offset = tableOffset + ((long) (index << 3));
        this.first = file.readWord(buffer, offset);
        this.second = file.readWord(buffer, offset + 4);
    }
}
