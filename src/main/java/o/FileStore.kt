package o

import java.io.File

/** File operations of the monitoring storage (LockingFileStore): failures give false or empty results. */
interface FileStore {
    fun writeToFile(file: File, preAppend: ByteArray, append: Boolean, postAppend: ByteArray?): Boolean

    fun readFromFile(file: File, preprend: ByteArray?, postpend: ByteArray?): ByteArray

    fun deleteFile(file: File): Boolean

    fun moveFiles(fromDir: File, toDir: File): Boolean
}
