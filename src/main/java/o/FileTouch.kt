package o

import java.io.File

/** Marks the file as just used, as a cache keeps its most recently used files. */
internal fun File.touch() {
    setLastModified(System.currentTimeMillis())
}
