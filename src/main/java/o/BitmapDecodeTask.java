/*
 * Downloads an image's bytes and decodes them into a Bitmap as a Callable task; a failed decode
 * becomes an IOException that names the source location.
 */
package o;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.util.concurrent.Callable;

final class BitmapDecodeTask implements Callable {
    private final ImageRequest source;

    BitmapDecodeTask(final ImageRequest source) {
        this.source = source;
    }

    @Override
    public final Object call() throws IOException {
        final ImageRequest source = this.source;
        final byte[] bytes = source.download();
        final Bitmap decode = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // BitmapFactory returns null rather than throwing when the bytes cannot be decoded, so
        // that null is turned into the exception below.
        if (decode != null) {
            return decode;
        }
        final String value = String.valueOf(source.location);
        // The builder capacity adds 24, the length of the fixed message prefix, to the location's
        // length.
        throw new IOException(new StringBuilder(value.length() + 24).append("Failed to decode image: ").append(value).toString());
    }
}
