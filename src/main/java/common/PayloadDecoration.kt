/*
 * Holds a prefix, suffix and separator for wrapping joined payloads, with their bytes computed
 * once at construction; the private constructor means callers only get the two shared instances
 * from the companion, bracketed and newline-separated.
 */
package common

class PayloadDecoration private constructor(
    private val prefix: CharSequence,
    private val suffix: CharSequence,
    private val separator: CharSequence
) {
    /**
     * Kotlin's toByteArray defaults to UTF-8, so the bracketed instance yields one byte each for
     * prefix, suffix and separator.
     */
    val prefixBytes: ByteArray = prefix.toString().toByteArray()
    val suffixBytes: ByteArray = suffix.toString().toByteArray()
    val separatorBytes: ByteArray = separator.toString().toByteArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadDecoration) return false
        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false
        if (separator != other.separator) return false
        return true
    }

    override fun hashCode(): Int {
        var code = prefix.hashCode()
        code = 31 * code + suffix.hashCode()
        code = 31 * code + separator.hashCode()
        return code
    }

    override fun toString(): String =
        "PayloadDecoration(prefix=$prefix, suffix=$suffix, separator=$separator)"

    companion object {
        /**
         * Each factory call returns this same instance.
         */
        private val BRACKETED = PayloadDecoration("[", "]", ",")
        private val NEWLINES = PayloadDecoration("", "", "\n")
        fun newlines(): PayloadDecoration = NEWLINES
        fun bracketed(): PayloadDecoration = BRACKETED
    }
}
