/*
 * Names and identifies an embedded file and writes its content to an OutputStream.
 */
package o;

import java.io.IOException;
import java.io.OutputStream;

public interface EmbeddedFile {
    String getFileName();

    String getId();

    void writeToStream(OutputStream outputStream) throws IOException;
}
