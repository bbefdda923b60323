package common

import java.io.File
import java.io.InputStream

/** File helpers. */
object FileHelper {
    /**
     * Writes the whole stream to a file named filename in folder, replacing an existing one, and
     * closes the stream.
     */
    @JvmStatic
    fun saveStreamToFile(input: InputStream, filename: String, folder: File): File {
        val file = File(folder, filename)
        input.use { source ->
            file.outputStream().use { target -> source.copyTo(target) }
        }
        return file
    }
}
