/*
 * Parses a tag-20 descriptor whose body is one unsigned byte, the profile level indication index,
 * and gives it value-based equality, hashing and a hex string form. parseContent reads that byte
 * from the buffer's current position, and toString, equals and hashCode all work from the stored
 * index.
 */
package app;

import o.BaseDescriptor;
import o.DescriptorTag;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tag = 20)
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
    private int profileLevelIndicationIndex;

    @Override
    public final void parseContent(ByteBuffer byteBuffer) throws IOException {
        // Reads the byte as unsigned.
        int value = byteBuffer.get();
        // ByteBuffer.get returns a signed byte, so adding 256 maps negatives back into 0 to 255;
        // byte 0xC8 reads as -56 and becomes 200.
        if (value < 0) {
            value += 256;
        }
        this.profileLevelIndicationIndex = value;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ProfileLevelIndicationDescriptor");
        stringBuilder.append("{profileLevelIndicationIndex=");
        // Hex without padding, so index 200 prints as c8 and index 5 as 5.
        stringBuilder.append(Integer.toHexString(this.profileLevelIndicationIndex));
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // Exact class comparison means a subclass instance never equals this class, even with
            // the same index.
            if (getClass() == obj.getClass()) {
                return this.profileLevelIndicationIndex == ((ProfileLevelIndicationDescriptor) obj).profileLevelIndicationIndex;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The index itself, 0 to 255, is the hash, consistent with equals.
        return this.profileLevelIndicationIndex;
    }
}
