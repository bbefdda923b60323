package com.getkeepsafe.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Header64 extends Elf.Header {
  private final ElfParser feedHelper;

  public Header64(final boolean bigEndian, final ElfParser feedHelper) throws IOException {
    this.bigEndian = bigEndian;
    this.feedHelper = feedHelper;
    // Eight bytes fit the widest read, a long. Byte order must be set before any read.
    final ByteBuffer header = ByteBuffer.allocate(8);
    header.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    // This value is read but discarded.
    feedHelper.readHalf(header, 16L);
    // Every field sits at a fixed absolute offset, so reading order does not matter.
    // PositionSection relies on sectionHeaderOffset and sectionHeaderEntrySize being set here.
    phoff =
        feedHelper.readLong(header, 32L);
    this.shoff =
        feedHelper.readLong(header, 40L);
    this.phentsize =
        feedHelper.readHalf(header, 54L);
    this.phnum = feedHelper.readHalf(header, 56L);
    this.shentsize = feedHelper.readHalf(header, 58L);
    // The remaining header fields are read but not kept.
    feedHelper.readHalf(header, 60L);
    feedHelper.readHalf(header, 62L);
  }

  @Override
  public Elf.SectionHeader getSectionHeader(final int index) throws IOException {
    return new PositionSection(feedHelper, this, 0);
  }

  @Override
  public Elf.ProgramHeader getProgramHeader(final long h) throws IOException {
    return new Program64Header(feedHelper, this, h);
  }

  @Override
  public Elf.DynamicStructure getDynamicStructure(final long m, final int s)
      throws IOException {
    return new Dynamic64Structure(feedHelper, this, m, s);
  }
}
