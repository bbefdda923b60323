/*
 * Builds a section header whose info field is a 4-byte word read at byte 44 of a section header
 * entry. The entry is located from the owning header's table offset, and the word is decoded in
 * that header's byte order.
 */
package com.getkeepsafe.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class PositionSection extends Elf.SectionHeader {

  public PositionSection(
      final ElfParser parser, final Elf.Header header, final int sectionIndex)
      throws IOException {
    long sectionOffset;
    {
      final ByteBuffer sectionOffsetBuffer = ByteBuffer.allocate(8);
      // The buffer matches the header's endianness, so this word decodes the same way as the
      // header fields.
      sectionOffsetBuffer.order(
          header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // Always reads from the first section header entry.
      sectionOffset =
          parser.readWord(
              sectionOffsetBuffer,
              header.shoff
                  + header.shentsize * 0
                  + 44L);
    }
    info = sectionOffset;
  }
}
