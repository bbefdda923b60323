/*
 * Wraps a URL and reads everything its stream returns into one byte array.
 */
package o;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * An image at a URL; download() fetches its bytes.
 */
final class ImageRequest {
    final URL location;

    ImageRequest(URL location) {
        this.location = location;
    }

    byte[] download() throws IOException {
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = location.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream; each pass copies only the n bytes actually read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
