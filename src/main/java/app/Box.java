package app;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

import o.Mp4Box;

/**
 * A box that holds other boxes: its content is its children, written out in order after its header.
 */
public abstract class Box {
    protected final List<Mp4Box> boxes = new ArrayList<>();

    public abstract long getSize();

    public abstract void writeTo(WritableByteChannel channel) throws IOException;

    protected long getContentSize() {
        long size = 0;
        for (Mp4Box box : boxes) {
            size += box.getSize();
        }
        return size;
    }

    protected void writeBoxes(WritableByteChannel channel) throws IOException {
        for (Mp4Box box : boxes) {
            box.writeTo(channel);
        }
    }
}
