/*
 * Reads a descriptor tagged 5 by copying its whole payload as raw bytes. Equality, hashing and the
 * hex string all depend on those bytes alone.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

@DescriptorTag(tag = 5)
public class DecoderSpecificInfo extends BaseDescriptor {
    private byte[] bytes;

    @Override
    public final void parseContent(ByteBuffer byteBuffer) throws IOException {
        // When the size is zero or negative, bytes stays null, so toString prints "null" and
        // hashCode returns 0.
        if (this.sizeOfInstance > 0) {
            this.bytes = new byte[this.sizeOfInstance];
            // get fills the whole array, so it reads exactly sizeOfInstance bytes and advances the
            // buffer by that much.
            byteBuffer.get(this.bytes);
        }
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("DecoderSpecificInfo").append("{bytes=");
        return append.append((this.bytes == null) ? "null" : o.ByteArrayFormatter.encodeHex(this.bytes)).append('}').toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class check is used rather than instanceof, so a subclass instance never equals
        // this class.
        if (o != null && this.getClass() == o.getClass()) {
            final DecoderSpecificInfo decoderSpecificInfo = (DecoderSpecificInfo)o;
            return Arrays.equals(this.bytes, decoderSpecificInfo.bytes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }
}
