package o;

import com.prirero.android.helpers.FeedHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Header64 extends BinaryFileLayout.Header {
  private final FeedHelper feedHelper;

  public Header64(final boolean bigEndian, final FeedHelper feedHelper) throws IOException {
    this.bigEndian = bigEndian;
    this.feedHelper = feedHelper;
    // Eight bytes fit the widest read, a long. Byte order must be set before any read.
    final ByteBuffer header = ByteBuffer.allocate(8);
    header.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

    // This value is read but discarded.
    feedHelper.readShort(header, 16L);
    // Every field sits at a fixed absolute offset, so reading order does not matter.
    // PositionSection relies on sectionHeaderOffset and sectionHeaderEntrySize being set here.
    programHeaderOffset =
        feedHelper.readLong(header, 32L);
    this.sectionHeaderOffset =
        feedHelper.readLong(header, 40L);
    this.programHeaderEntrySize =
        feedHelper.readShort(header, 54L);
    this.programHeaderCount = feedHelper.readShort(header, 56L);
    this.sectionHeaderEntrySize = feedHelper.readShort(header, 58L);
    // The remaining header fields are read but not kept.
    feedHelper.readShort(header, 60L);
    feedHelper.readShort(header, 62L);
  }

  @Override
  public BinaryFileLayout.SectionHeader firstSectionHeader() throws IOException {
    return new PositionSection(feedHelper, this, 0);
  }

  @Override
  public BinaryFileLayout.ProgramHeader programHeader(final long h) throws IOException {
    return new ProgramHeader64(feedHelper, this, h);
  }

  @Override
  public BinaryFileLayout.DynamicEntry dynamicEntry(final long m, final int s)
      throws IOException {
    return new DynamicEntry64(feedHelper, this, m, s);
  }
}
