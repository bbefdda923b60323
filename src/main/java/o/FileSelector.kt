package o

import java.io.File

/** Picks the file to read from a set of candidates, the file to write for an index, and their root. */
interface FileSelector {
    fun getReadableFile(set: Set<File>): File?

    fun getWritableFile(i: Int): File?

    fun getRootDirectory(): File?
}
