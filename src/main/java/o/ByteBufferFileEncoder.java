/*
 * Glide encoder that writes a ByteBuffer to a file with ByteBufferUtil and reports a failed write
 * as false instead of throwing; any other object type fails the cast.
 */
package o;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileEncoder implements Encoder {
    @Override
    public final boolean encode(Object obj, File file, Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException unused) {
            return false;
        }
    }
}
