package o

import java.io.File

/**
 * Accepts a file whose name, read as a number, is below [limit].
 */
internal class FileTimestampFilter(private val limit: Long) :
    (File) -> Boolean {
    override fun invoke(file: File): Boolean {
        // The limit is exclusive: 500 passes with limit 600, but 600 does not. A non-numeric name
        // throws NumberFormatException.
        return file.name.toLong() < limit
    }
}
