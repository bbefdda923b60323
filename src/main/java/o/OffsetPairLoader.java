package o;

import com.prirero.android.helpers.FeedHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class OffsetPairLoader extends ArchiveStructs.OffsetPair {
    public OffsetPairLoader(FeedHelper file, ArchiveStructs.Header header, long tableOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        if (header.bigEndian) {
            buffer.order(ByteOrder.BIG_ENDIAN);
        } else {
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        long offset = tableOffset + ((long) (index << 3));
        this.first = (long) file.write(buffer, offset);
        this.second = (long) file.write(buffer, offset + 4);
    }
}
