/*
 * Holds a named byte array with a MIME type and offers it two ways: openStream reads the raw bytes
 * unchanged, while toPart gzips them into a multipart body whose file name is the stored name.
 * Both return null when the array is null or empty, and toPart also returns null when compression
 * throws an IOException.
 */
package o;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

final class GzipSource implements ContentSource {
    private final byte[] data;
    private final String mimeType;
    private final String name;

    GzipSource(final String str, final String str2, final byte[] bArr) {
        this.name = str;
        this.mimeType = str2;
        this.data = bArr;
    }

    @Override // o.ContentSource
    public final String getMimeType() {
        return this.mimeType;
    }

    @Override // o.ContentSource
    public final InputStream openStream() {
        final byte[] bArr = this.data;
        // A null array and an empty one are treated alike, so callers get no stream at all rather
        // than one that ends at once.
        if (bArr == null || bArr.length == 0) {
            return null;
        }
        return new ByteArrayInputStream(this.data);
    }

    @Override // o.ContentSource
    public final MultipartRequest.Part.Body toPart() {
        final byte[] compress = this.compress();
        if (compress == null) {
            return null;
        }
        return MultipartRequest.Part.Body.builder().content(compress).fileName(this.name).build();
    }

    // Gzips the data; returns null when there is nothing to compress or compression fails.
    private byte[] compress() {
        final byte[] data = this.data;
        if (data == null || data.length == 0) {
            return null;
        }
        try (final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream)) {
            gzipOutputStream.write(this.data);
            // finish writes the remaining deflated data and the gzip trailer into the buffer;
            // toByteArray before it would return truncated output.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            return null;
        }
    }
}
