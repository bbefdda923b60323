/*
 * Parses a tagged descriptor: parse stores the tag, decodes a variable-length size, passes exactly
 * that many following bytes to parseContent, then skips past them.
 */
package o;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

@DescriptorTag(tag=0)
public abstract class BaseDescriptor {
    int sizeOfInstance;
    int tag;
    int sizeOfLength;

    public abstract void parseContent(ByteBuffer content) throws IOException;

    public final void parse(int value, ByteBuffer buffer) throws IOException {
        int sizeBytes;
        this.tag = value;
        value = buffer.get();
        // Adding 256 turns a signed byte into 0–255, so >>> 7 yields the continuation bit.
        if(value < 0) {
            value += 256;
        }

        // The size is stored as a variable-length value, 7 bits per byte with the high bit as continuation flag
        this.sizeOfInstance = value & 127;
        sizeBytes = 1;
        // Example: bytes 0x81 0x10 give (1 << 7) | 16 = 144, sizeOfLength 2.
        while(value >>> 7 == 1) {
            value = buffer.get();
            if(value < 0) {
                value += 256;
            }

            ++sizeBytes;
            this.sizeOfInstance = (this.sizeOfInstance << 7 | value & 127);
        }

        this.sizeOfLength = sizeBytes;
        // The slice has its own position, so buffer is advanced by sizeOfInstance afterwards,
        // whatever parseContent read.
        ByteBuffer content = buffer.slice();
        ((Buffer) content).limit(this.sizeOfInstance);
        this.parseContent(content);
        ((Buffer) buffer).position(buffer.position() + this.sizeOfInstance);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("BaseDescriptor").append("{tag=").append(this.tag).append(", sizeOfInstance=").append(this.sizeOfInstance).append('}').toString();
    }
}
