package o

import java.io.File
import java.io.InputStream

/** Writes data into a cache directory under a given file name, replacing an older file. */
object CacheFileWriter {
    @JvmStatic
    fun write(data: InputStream, name: String, directory: File?): File {
        val file = File(directory, name)
        file.outputStream().use { data.copyTo(it) }
        return file
    }
}
