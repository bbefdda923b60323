package app;

import android.content.Context;
import android.net.Uri;
import java.io.File;

/** The app's cache folder for saved bitmaps, and the uri that hands a saved file on. */
final class CacheStorage {
    private CacheStorage() {
    }

    static File getDirectory(Context context) {
        return new File(context.getCacheDir(), "bitmaps");
    }

    static Uri toUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
