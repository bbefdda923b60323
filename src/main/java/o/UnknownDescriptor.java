/*
 * Keeps the raw payload of a descriptor that gets no dedicated parsing, as a view limited to its
 * declared size, and prints its tag, size and data.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

public class UnknownDescriptor extends BaseDescriptor {
    private ByteBuffer data;

    static {
        Logger.getLogger(UnknownDescriptor.class.getName());
    }

    @Override
    public final void parseContent(final ByteBuffer byteBuffer) throws IOException {
        // slice shares the source bytes from the current position without moving it, and limit
        // cuts the view to sizeOfInstance bytes; a size larger than the remaining bytes makes
        // limit throw IllegalArgumentException.
        this.data = (ByteBuffer) ((Buffer) byteBuffer.slice()).limit(this.sizeOfInstance);
    }

    @Override
    public String toString() {
        return "UnknownDescriptor" + "{tag=" + this.tag + ", sizeOfInstance=" + this.sizeOfInstance + ", data=" + this.data + '}';
    }
}
