/*
 * Thin static wrappers over android.media.ImageWriter. The three-argument create looks up
 * newInstance(Surface, int, int) by reflection once, when the class loads, and calls it only on
 * API 26 or later.
 */
package o;

import android.media.Image;
import android.media.ImageWriter;
import android.os.Build;
import android.view.Surface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

final class ImageWriterCompat {
    private static Method newInstanceMethod;

    static {
        try {
            // If the lookup fails, the field stays null and the three-argument create always
            // throws.
            newInstanceMethod = ImageWriter.class.getMethod("newInstance", Surface.class, Integer.TYPE, Integer.TYPE);
        } catch (NoSuchMethodException unused) {
        }
    }

    static ImageWriter create(Surface surface, int i, int i2) {
        ReflectiveOperationException e = null;
        // On older releases, or when the method is missing, no call is tried and the
        // RuntimeException has a null cause. An IllegalAccessException or
        // InvocationTargetException becomes that exception's cause.
        if (Build.VERSION.SDK_INT >= 26 && newInstanceMethod != null) {
            try {
                // A null result throws NullPointerException, which this catch does not handle.
                return (ImageWriter)Objects.requireNonNull(newInstanceMethod.invoke(null, surface, Integer.valueOf(i), Integer.valueOf(i2)));
            } catch (IllegalAccessException | InvocationTargetException e2) {
                e = e2;
            }
        }
        throw new RuntimeException("Unable to invoke newInstance(Surface, int, int) via reflection.", e);
    }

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
