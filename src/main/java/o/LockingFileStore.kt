/*
 * Implements FileStore on java.io files: writes hold an exclusive channel lock, reads can wrap the
 * file bytes between a prefix and a suffix, and deletes and moves handle whole directories. Each
 * caught failure is logged through the LogReporter and turned into a false or empty result, but
 * only IOException and SecurityException are caught. The nested WidgetChain holds ConstraintLayout
 * chain data and is not touched by the store methods.
 */
package o

import androidx.constraintlayout.core.widgets.ConstraintWidget
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

class LockingFileStore(
    private val logger: LogReporter
) : FileStore {

    /**
     * Field-only record of one constraint chain; the public constructor sets head, direction and
     * reversed, and every other field keeps its zero, false or null default until outside code
     * fills it.
     */
    class WidgetChain {
        @JvmField
        var totalSize: Int = 0
        @JvmField
        var firstMatchWidget: ConstraintWidget? = null
        @JvmField
        var visibleCount: Int = 0
        @JvmField
        var widgetCount: Int = 0
        @JvmField
        var totalMargins: Int = 0
        @JvmField
        var firstVisibleWidget: ConstraintWidget? = null
        @JvmField
        var lastWidget: ConstraintWidget? = null
        @JvmField
        var lastVisibleWidget: ConstraintWidget? = null
        @JvmField
        var head: ConstraintWidget? = null
        @JvmField
        var defined: Boolean = false
        @JvmField
        var hasRatio: Boolean = false
        @JvmField
        var lastMatchWidget: ConstraintWidget? = null
        @JvmField
        var direction: Int = 0
        @JvmField
        var firstWidget: ConstraintWidget? = null
        @JvmField
        var hasWeights: Boolean = false
        @JvmField
        var optimizable: Boolean = false
        @JvmField
        var reversed: Boolean = false
        @JvmField
        var totalWeight: Float = 0.toFloat()
        @JvmField
        var matchCount: Int = 0
        @JvmField
        var weightedWidgets: ArrayList<ConstraintWidget>? = null

        private constructor()

        constructor(
            head: ConstraintWidget?,
            direction: Int,
            reversed: Boolean
        ) {
            this.head = head
            this.direction = direction
            this.reversed = reversed
        }
    }

    override fun writeToFile(
        file: File,
        preAppend: ByteArray,
        append: Boolean,
        postAppend: ByteArray?
    ): Boolean {
        try {
            FileOutputStream(file, append).use { outputStream ->
                val lock = outputStream.channel.lock()
                try {
                    // Length is checked after opening, so with append false the file is already
                    // truncated and postAppend is skipped; with append true on a 10-byte file,
                    // postAppend is written first, then preAppend.
                    if (file.length() > 0 && postAppend != null) {
                        outputStream.write(postAppend)
                    }
                    outputStream.write(preAppend)
                } finally {
                    lock.release()
                }
            }
            return true
        } catch (e: IOException) {
            reportWriteError(file, e)
        } catch (e: SecurityException) {
            reportWriteError(file, e)
        }

        return false
    }

    override fun readFromFile(
        file: File,
        preprend: ByteArray?,
        postpend: ByteArray?
    ): ByteArray {
        try {
            // A null prefix or suffix becomes the shared empty array, so readFileBytes always gets
            // non-null arrays.
            return readFileBytes(file, preprend ?: EMPTY_BYTES, postpend ?: EMPTY_BYTES)
        } catch (e: IOException) {
            reportReadError(file, e)
        } catch (e: SecurityException) {
            reportReadError(file, e)
        }

        // Reached only after a logged failure; an empty file with no prefix or suffix also yields
        // an empty array.
        return EMPTY_BYTES
    }

    override fun deleteFile(file: File): Boolean {
        try {
            // Removes directories together with their contents; false means some entry could not
            // be deleted.
            return file.deleteRecursively()
        } catch (e: IOException) {
            reportDeleteError(file, e)
        } catch (e: SecurityException) {
            reportDeleteError(file, e)
        }

        return false
    }

    override fun moveFiles(fromDir: File, toDir: File): Boolean {
        // A missing source means there is nothing to move, so it only warns and reports success.
        if (!fromDir.exists()) {
            val message = String.format(Locale.US, "Unable to move files; source directory does not exist: %s", fromDir.path)
            logger.logWarning(message)
            return true
        }

        if (!fromDir.isDirectory) {
            val message = String.format(Locale.US, "Unable to move files; file is not a directory: %s", fromDir.path)
            logger.logError(message)
            return false
        }

        if (!toDir.exists()) {
            if (!toDir.mkdirsSafely()) {
                val message = String.format(Locale.US, "Unable to move files; could not create directory: %s", toDir.path)
                logger.logError(message)
                return false
            }
        } else if (!toDir.isDirectory) {
            val message = String.format(Locale.US, "Unable to move files; file is not a directory: %s", toDir.path)
            logger.logError(message)
            return false
        }

        // listFiles gives null on an I/O error, which is treated as empty; the loop stops at the
        // first failed rename, leaving earlier files already in toDir.
        for (file in fromDir.listFiles() ?: arrayOf()) {
            val toFile = File(toDir, file.name)
            if (!file.renameToSafely(toFile)) {
                return false
            }
        }

        return true
    }

    private fun reportWriteError(file: File, e: Throwable) {
        val message = String.format(Locale.US, "Unable to write data to file: %s", file.path)
        logger.logError(message, e)
    }

    private fun reportReadError(file: File, e: Throwable) {
        val message = String.format(Locale.US, "Unable to read data from file: %s", file.path)
        logger.logError(message, e)
    }

    private fun reportDeleteError(file: File, e: Throwable) {
        val message = String.format(Locale.US, "Unable to delete file: %s", file.path)
        logger.logError(message, e)
    }

    private fun readFileBytes(file: File, preAppend: ByteArray, postAppend: ByteArray): ByteArray {
        // Length is sampled once before reading; e.g. prefix 2, reported length 10 and suffix 1
        // give size 13, and if the stream ends after 8 bytes, offset finishes at 11 and the array
        // is trimmed to 11.
        val fileLength = file.length().toInt()
        val size = preAppend.size + fileLength + postAppend.size
        var content = ByteArray(size)

        System.arraycopy(preAppend, 0, content, 0, preAppend.size)

        var offset = preAppend.size
        FileInputStream(file).use { stream ->
            var bytes = fileLength
            // read may return fewer bytes than asked, so this loops until the sampled length is
            // consumed or the stream ends; bytes added after sampling are not read.
            while (bytes > 0) {
                val read = stream.read(content, offset, bytes)
                if (read < 0) {
                    break
                }
                bytes -= read
                offset += read
            }
        }
        // The suffix goes right after the last byte actually read, not at its planned position, so
        // a short read leaves no gap.
        System.arraycopy(postAppend, 0, content, offset, postAppend.size)
        offset += postAppend.size

        if (size != offset) {
            content = content.copyOf(offset)
        }

        return content
    }

    companion object {
        private val EMPTY_BYTES = ByteArray(0)
    }
}
