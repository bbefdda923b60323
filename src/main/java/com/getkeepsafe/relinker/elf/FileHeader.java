/*
 * Reads header fields from fixed byte offsets through the ElfParser and stores the program and
 * section header offsets, entry sizes and count in the inherited Elf.Header fields. It then acts
 * as a factory for Dynamic32Structure, Program32Header and Section32Header readers. Each reader
 * receives this header and the same parser.
 */
package com.getkeepsafe.relinker.elf;


import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FileHeader extends Elf.Header {
    private final ElfParser parser;

    public FileHeader(boolean bigEndian, ElfParser helper) throws IOException {

        this.bigEndian = bigEndian;
        this.parser = helper;

        // One 4-byte buffer is reused for every read, and its byte order is set before the first
        // read so that multi-byte fields decode in the file's endianness.
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // value at offset 16 is read but not used
        helper.readHalf(bb, 16);

        phoff = helper.readWord(bb, 28);
        shoff = helper.readWord(bb, 32);

        phentsize = helper.readHalf(bb, 42);
        phnum = helper.readHalf(bb, 44);
        shentsize = helper.readHalf(bb, 46);
        helper.readHalf(bb, 48);
        helper.readHalf(bb, 50);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long offset, int sizeInBytes) throws IOException {
        return new Dynamic32Structure(parser, this, offset, sizeInBytes);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long offset) throws IOException {
        return new Program32Header(parser, this, offset);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        // The section header at that index.
        return new Section32Header(parser, this, index);
    }
}
