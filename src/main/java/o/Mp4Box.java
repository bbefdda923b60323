package o;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

/**
 * A box of an MP4 file: its size in bytes, header included, and its bytes written out.
 */
public interface Mp4Box {
    long getSize();

    void writeTo(WritableByteChannel channel) throws IOException;
}
