package o

import java.io.File

/** Deletes everything inside a directory, keeping the directory itself. */
object FileCleaner {
    @JvmStatic
    fun clean(directory: File) {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }
}
