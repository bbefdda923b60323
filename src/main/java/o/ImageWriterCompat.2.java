package o;

import android.media.Image;
import android.media.ImageWriter;
import android.view.Surface;

/**
 * Thin wrappers around ImageWriter. It needs API 23, and close releases the writer.
 */
final class ImageWriterCompat {
    static ImageWriter create(Surface surface, int maxImages) {
        return ImageWriter.newInstance(surface, maxImages);
    }

    static Image dequeueInputImage(ImageWriter writer) {
        return writer.dequeueInputImage();
    }

    static void queueInputImage(ImageWriter writer, Image image) {
        writer.queueInputImage(image);
    }

    static void close(ImageWriter writer) {
        writer.close();
    }
}
