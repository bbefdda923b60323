package o;

import com.prirero.android.helpers.FeedHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FileHeader extends StructReader.Header {
    private final FeedHelper feedHelper;

    public FileHeader(boolean bigEndian, FeedHelper helper) throws IOException {

        this.bigEndian = bigEndian;
        this.feedHelper = helper;

        // Four bytes covers the widest value read here, a Java int.
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // value at offset 16 is read but not used
        helper.readShort(bb, 16);

        // Program and section header offsets are read as ints, the entry sizes and count as
        // shorts.
        programHeaderOffset = helper.readInt(bb, 28);
        sectionHeaderOffset = helper.readInt(bb, 32);

        programHeaderEntrySize = helper.readShort(bb, 42);
        programHeaderCount = helper.readShort(bb, 44);
        sectionHeaderEntrySize = helper.readShort(bb, 46);
        // The shorts at 48 and 50 are read but not stored.
        helper.readShort(bb, 48);
        helper.readShort(bb, 50);
    }

    @Override
    public StructReader.Slice slice(long offset, int sizeInBytes) throws IOException {
        return new SliceReader(feedHelper, this, offset, sizeInBytes);
    }

    @Override
    public StructReader.Entry entry(long offset) throws IOException {
        return new EntryReader(feedHelper, this, offset);
    }

    @Override
    public StructReader.Entries entries() throws IOException {
        // Entries are always read starting from offset 0.
        return new EntriesReader(feedHelper, this, 0);
    }
}
