/*
 * Writes a bitmap to a file and returns a Single holding that file's URI from CacheStorage. With
 * an explicit path, the file is resolved through FileLocator. Otherwise a new temporary file in
 * the cache directory is used.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import io.reactivex.Single;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class BitmapSaveTask implements Callable {
    private String path;
    private Context context;
    private Bitmap.CompressFormat format;
    private Bitmap bitmap;
    private int quality;

    @Override
    public final Object call() throws IOException {
        File outFile;
        String path = this.path;
        Context context = this.context;
        Bitmap.CompressFormat compressFormat = this.format;
        Bitmap bitmap = this.bitmap;
        int quality = this.quality;
        String extension = ".jpg";
        if (path != null) {
            outFile = FileLocator.resolve(context, path);
        } else {
            // The extension follows the format: PNG gives ".png", WEBP gives none, and any other
            // format keeps ".jpg".
            if (compressFormat == Bitmap.CompressFormat.PNG) {
                extension = ".png";
            } else {
                if (compressFormat == Bitmap.CompressFormat.WEBP) {
                    extension = "";
                }
            }
            File cacheDir = CacheStorage.getDirectory(context);
            // mkdirs makes sure createTempFile has a directory to write into.
            cacheDir.mkdirs();
            outFile = File.createTempFile("bitmap_", extension, cacheDir);
            // createTempFile only reserves a unique name. Deleting it lets the stream below create
            // the file again.
            outFile.delete();
        }
        // try-with-resources flushes and closes the stream even if compress throws.
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile))) {
            bitmap.compress(compressFormat, quality, out);
        }
        // call returns the Single itself, not the bare URI.
        return Single.just(CacheStorage.toUri(context, outFile));
    }

    public BitmapSaveTask(String path, Context context, Bitmap.CompressFormat format, Bitmap bitmap, int quality) {
        this.path = path;
        this.context = context;
        this.format = format;
        this.bitmap = bitmap;
        // The requested quality is not used; bitmaps are always written at 99.
        this.quality = 99;
    }
}
