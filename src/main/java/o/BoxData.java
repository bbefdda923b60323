package o;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Where the bytes of a box come from.
 */
public final class BoxData {
    private BoxData() {
    }

    /** Maps a box's bytes into memory when they are first needed. */
    public interface Source {
        ByteBuffer map() throws IOException;
    }
}
