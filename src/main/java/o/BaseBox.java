/*
 * Base for ISO-BMFF style boxes whose body is held either as subclass fields or as a raw byte
 * buffer taken lazily from a mapper. load() maps the bytes if needed, lets the subclass parse them
 * and keeps unread bytes in remainder so they are written back unchanged. getSize() and isSmall()
 * derive sizes from whichever form holds the content, and writeHeader() picks the compact 32-bit
 * size header or the 64-bit largesize form. writeTo() emits the header followed by body and
 * remainder, the raw buffer, or nothing more, depending on the mapped and parsed flags.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public abstract class BaseBox implements Mp4Box {
    /**
     * True when content is sized and written through bodySize/writeBody, false while it is still
     * the raw data buffer.
     */
    public boolean parsed;
    private String type;
    /**
     * Content size used only while the box is not mapped.
     */
    private long length = -1;
    /**
     * Bytes the subclass parse left unread; counted in getSize() and appended by writeTo().
     */
    private ByteBuffer remainder = null;
    private byte[] uuid;
    private boolean mapped;
    private BoxData.Source mapper;
    private ByteBuffer data;
    private static LogWriter logger = LogWriter.getLogger(BaseBox.class);

    public BaseBox(String type) {
        this.type = type;
        this.mapped = true;
        this.parsed = true;
    }

    public final void load() {
        synchronized (this) {
            if (!this.mapped) {
                try {
                    logger.log("mem mapping " + this.type);
                    // IOException is wrapped unchecked because load() declares no checked
                    // exceptions.
                    this.data = this.mapper.map();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                this.mapped = true;
            }
            logger.log("parsing details of " + this.type);
            ByteBuffer byteBuffer = this.data;
            if (byteBuffer != null) {
                // Set before parsing so later size and write calls switch to bodySize() and
                // writeBody().
                this.parsed = true;
                // Parsing starts at offset 0 even if the buffer was read before.
                byteBuffer.rewind();
                parse(byteBuffer);
                if (byteBuffer.remaining() > 0) {
                    // If parse consumed 92 of 100 bytes, the slice keeps the last 8 as the
                    // remainder.
                    this.remainder = byteBuffer.slice();
                }
                // Dropping the buffer means a later load() skips parsing.
                this.data = null;
            }
        }
    }

    // Whether the whole box size fits into the 32-bit size field of the header.
    private boolean isSmall() {
        long contentSize;
        int uuidSize = 0;
        if ("uuid".equals(this.type)) {
            uuidSize = 16;
        }
        int headerSize = uuidSize + 8;
        if (this.mapped) {
            if (this.parsed) {
                contentSize = bodySize();
                if (this.remainder != null) {
                    contentSize += this.remainder.limit();
                }
            } else {
                contentSize = this.data.limit();
            }
        } else {
            contentSize = this.length;
        }
        // With 4294967288 content bytes, 8 + 4294967288 = 2^32, so the box needs the large header.
        return ((long) headerSize) + contentSize < 4294967296L;
    }

    @Override
    public final void writeTo(WritableByteChannel writableByteChannel) throws IOException {
        if (this.mapped) {
            if (this.parsed) {
                // Sized from getSize(), which already includes header, body and remainder.
                ByteBuffer buffer = ByteBuffer.allocate(SizeCasts.toInt(getSize()));
                writeHeader(buffer);
                writeBody(buffer);
                if (this.remainder != null) {
                    this.remainder.rewind();
                    while (this.remainder.remaining() > 0) {
                        buffer.put(this.remainder);
                    }
                }
                // Rewind so the channel writes from the first header byte.
                buffer.rewind();
                writableByteChannel.write(buffer);
                return;
            }
            // Header-only buffer: 8 or 16 bytes plus 16 for a uuid; the body is then streamed from
            // data.
            ByteBuffer buffer = ByteBuffer.allocate((isSmall() ? 8 : 16) + ("uuid".equals(this.type) ? 16 : 0));
            writeHeader(buffer);
            buffer.rewind();
            writableByteChannel.write(buffer);
            // Reset so the whole raw buffer is written even after earlier reads.
            this.data.position(0);
            writableByteChannel.write(this.data);
            return;
        }
        ByteBuffer buffer = ByteBuffer.allocate((isSmall() ? 8 : 16) + ("uuid".equals(this.type) ? 16 : 0));
        writeHeader(buffer);
        buffer.rewind();
        writableByteChannel.write(buffer);
    }

    @Override
    public final long getSize() {
        long contentSize;
        long largeSizeExtra;
        if (this.mapped) {
            if (this.parsed) {
                contentSize = bodySize();
            } else {
                contentSize = this.data != null ? (long) this.data.limit() : 0;
            }
        } else {
            contentSize = this.length;
        }
        long extra = 0;
        // At 2^32 − 8 content bytes the 8-byte header no longer fits a 32-bit size, so 8 bytes are
        // added for the 64-bit largesize field.
        if (contentSize >= 4294967288L) {
            largeSizeExtra = 8;
        } else {
            largeSizeExtra = 0;
        }
        long total = contentSize + largeSizeExtra;
        if ("uuid".equals(this.type)) {
            extra = 16;
        }
        total += (long) 8 + extra;
        // extra is reused to add the remainder length.
        extra = this.remainder != null ? (long) this.remainder.limit() : 0;
        return total + extra;
    }

    protected abstract long bodySize();

    protected abstract void parse(ByteBuffer byteBuffer);

    protected abstract void writeBody(ByteBuffer byteBuffer);

    private void writeHeader(ByteBuffer byteBuffer) {
        if (isSmall()) {
            byteBuffer.putInt((int) getSize());
            byteBuffer.put(BoxTypes.toBytes(this.type));
        } else {
            // Size value 1 signals that a 64-bit size follows the type.
            byteBuffer.putInt(1);
            byteBuffer.put(BoxTypes.toBytes(this.type));
            byteBuffer.putLong(getSize());
        }
        if ("uuid".equals(this.type)) {
            byteBuffer.put(this.uuid);
        }
    }
}
