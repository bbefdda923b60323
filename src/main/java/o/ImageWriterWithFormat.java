/*
 * Static wrapper that creates an ImageWriter for a surface, with a maximum image count and an
 * explicit image format.
 */
package o;

import android.media.ImageWriter;
import android.view.Surface;

final class ImageWriterWithFormat {
    static ImageWriter create(Surface surface, int maxImages, int format) {
        return ImageWriter.newInstance(surface, maxImages, format);
    }
}
