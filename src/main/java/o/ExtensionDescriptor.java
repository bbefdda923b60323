/*
 * Holds the raw payload of a descriptor tagged 0x13: parseContent copies sizeOfInstance bytes from
 * the buffer, and toString prints them as hex, or null if nothing was read.
 */
package o;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tag = 0x13)
public class ExtensionDescriptor extends BaseDescriptor {

  private byte[] bytes;

  @Override
  public final void parseContent(ByteBuffer byteBuffer) throws IOException {
    int size = sizeOfInstance;
    if (size > 0) {
      bytes = new byte[size];
      byteBuffer.get(bytes);
    }
  }

  @Override
  public String toString() {
    return "ExtensionDescriptor" + "{"
        + "bytes=" + (bytes == null ? "null" : ByteArrayFormatter.encodeHex(
        bytes)) + '}';
  }
}
