/*
 * Reads the fixed fields of a 64-bit ELF file header through the shared parser. It then hands out
 * program-header, section-header and dynamic-structure readers, each built from this header's
 * offsets, entry sizes and byte order.
 */
package com.getkeepsafe.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Header64 extends Elf.Header {
  private final ElfParser parser;

  public Header64(final boolean bigEndian, final ElfParser parser) throws IOException {
    this.bigEndian = bigEndian;
    this.parser = parser;
    final ByteBuffer header = ByteBuffer.allocate(8);
    // The byte order has to be set before any read, because every multi-byte field below is
    // decoded through this one reused 8-byte buffer.
    header.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    parser.readHalf(header, 16L);
    // Offsets 32, 40, 54, 56 and 58 are the ELF64 positions of the program-header offset, the
    // section-header offset and the entry size and count fields.
    phoff =
        parser.readLong(header, 32L);
    this.shoff =
        parser.readLong(header, 40L);
    this.phentsize =
        parser.readHalf(header, 54L);
    this.phnum = parser.readHalf(header, 56L);
    this.shentsize = parser.readHalf(header, 58L);
    // The remaining header fields are read but not kept.
    parser.readHalf(header, 60L);
    parser.readHalf(header, 62L);
  }

  @Override
  public Elf.SectionHeader getSectionHeader(final int index) throws IOException {
    return new PositionSection(parser, this, 0);
  }

  @Override
  public Elf.ProgramHeader getProgramHeader(final long h) throws IOException {
    return new Program64Header(parser, this, h);
  }

  @Override
  public Elf.DynamicStructure getDynamicStructure(final long m, final int s)
      throws IOException {
    return new Dynamic64Structure(parser, this, m, s);
  }
}
