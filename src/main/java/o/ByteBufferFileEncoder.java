package o;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileEncoder implements FileEncoder {
    @Override
    public final boolean encode(Object obj, File file, EncodeOptions options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferWriter.writeToFile(byteBuffer, file);
            return true;
        } catch (IOException unused) {
            return false;
        }
    }
}
