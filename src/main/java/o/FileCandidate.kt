/*
 * Wraps one fixed file as a FileSelector. Both file getters first call mkdirsSafely on the file's
 * parent, when there is one. The readable getter returns null when the file is in the given set.
 * The writable getter ignores its index. No root directory is offered.
 */
package o

import java.io.File

class FileCandidate() : FileSelector {
    /**
     * Only the File constructor sets this. After the no-argument constructor, any getter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var file: File

    constructor(file: File) : this() {
        this.file = file
    }

    override fun getReadableFile(options: Set<File>): File? {
        val parent = file.parentFile
        if (parent != null) {
            parent.mkdirsSafely()
        }
        return if (options.contains(file)) null else file
    }

    override fun getWritableFile(i: Int): File? {
        val parent = file.parentFile
        if (parent != null) {
            parent.mkdirsSafely()
        }
        return file
    }

    override fun getRootDirectory(): File? {
        return null
    }

    class Entry {
        @JvmField
        var name: String? = null

        @JvmField
        var value: String? = null

        @JvmField
        var index: Int = 0

        @JvmField
        var isSet: Boolean = false
    }
}
