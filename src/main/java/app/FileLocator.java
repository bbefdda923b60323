package app;

import android.content.Context;
import java.io.File;

/** Finds the file that a path names: an absolute path as given, a relative one under the app's files. */
final class FileLocator {
    private FileLocator() {
    }

    static File resolve(Context context, String path) {
        File file = new File(path);
        return file.isAbsolute() ? file : new File(context.getFilesDir(), path);
    }
}
