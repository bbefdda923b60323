/*
 * Writes messages to Android's Log and, when a stack trace is captured, tags each line with the
 * simple class name of the first frame outside the logging classes and appends that frame's
 * location. log captures the trace, findCallerElement picks the frame and resolveTag derives the
 * tag. Both of those read frames through elementClassName, whose reflective names come from decode
 * over the shared encodedBytes. FontRequest is an unrelated nested holder with a Base64 toString.
 */
package o

import android.os.Build
import android.util.Base64
import android.util.Log

class ServiceLogger(private val serviceName: String, private val useClassnameAsTag: Boolean) :
    SwitchPreference {
    /**
     * Emits the message line and, for a non-null throwable, a second line with its stack trace at
     * the same priority and tag; errorKind, frameRate and anrTimeoutTicks are not read.
     */
    override fun log(
        priority: Int,
        message: String,
        throwable: Throwable?,
        errorKind: Map<String, Any?>,
        frameRate: Set<String>,
        anrTimeoutTicks: Long?
    ) {
        // If either check fails the array is empty, so no caller is found, the tag falls back to
        // serviceName and nothing is appended to the message.
        val stackTrace = if (LevelThresholds.read() && useClassnameAsTag) {
            Throwable().stackTrace
        } else {
            emptyArray<StackTraceElement>()
        }

        val callerDetails = findCallerElement(stackTrace)

        val tag = resolveTag(callerDetails)

        // The location is appended with no separator, so "Saved" logged from run at Main.kt:42
        // becomes "Savedrun(Main.kt:42)".
        val messageWithCaller = message + if (callerDetails != null) {
            "${callerDetails.methodName}(${callerDetails.fileName}:${callerDetails.lineNumber})"
        } else {
            ""
        }

        Log.println(priority, tag, messageWithCaller)

        if (throwable != null) {
            Log.println(priority, tag, Log.getStackTraceString(throwable))
        }
    }

    private fun resolveTag(element: StackTraceElement?): String {
        val tag = if (element == null) {
            serviceName
        } else {
            // The class name passes through classNameRegex, then only the text after the last dot
            // is kept, so a.b.Foo gives Foo and a name without a dot is kept whole.
            val elementClass = elementClassName(element) as CharSequence

            val fullClassName = classNameRegex.replace(elementClass, "")
            fullClassName.substringAfterLast('.')
        }
        // Android before API 24 rejects log tags longer than 23 characters, so on those versions a
        // longer tag is cut to its first 23.
        return if (tag.length >= 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            tag.substring(0, 23)
        } else {
            tag
        }
    }

    companion object Caller {
        const val SEED: Int = 97

        private val classNameRegex = Regex("")

        private val skipClassNames = arrayOf(
            Logger::class.java.canonicalName,
            SwitchPreference::class.java.canonicalName,
            SwitchPreference::class.java.canonicalName?.let { "$it\$DefaultImpls" },
            ServiceLogger::class.java.canonicalName,
            TwoStatePreference.SavedState::class.java.canonicalName,
            TwoStatePreference::class.java.canonicalName,
            SwitchPreferenceCompat::class.java.canonicalName
        )

        private val loggerClassNames: Array<String> = arrayOf("com.datadog.android.timber", "timber.log")

        /**
         * Returns the first frame from the top that is neither in skipClassNames nor under a
         * loggerClassNames prefix, or null for an empty or fully skipped trace.
         */
        private fun findCallerElement(elements: Array<StackTraceElement>): StackTraceElement? {
            return elements.firstOrNull { element ->
                val elementClass = elementClassName(element)
                skipClassNames.contains(elementClass).not() && loggerClassNames.none {
                    (elementClassName(element) as String).startsWith(it)
                }
            }
        }

        // Looks up the element's value reflectively, with both names rebuilt from the encoded byte table.
        private fun elementClassName(element: StackTraceElement): Any? {
            return try {
                val owner = Class.forName(
                    decode((SEED and 7).toByte(), encodedBytes[16].toShort(), (encodedBytes[16] - 1).toByte().toInt())
                )
                owner.getMethod(
                    decode(encodedBytes[16], (encodedBytes[16] + 1).toByte().toShort(), (-encodedBytes[18]).toByte().toInt())
                ).invoke(element)
            } catch (e: Throwable) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is rethrown; failures without a cause propagate unchanged.
                throw e.cause ?: e
            }
        }

        private var encodedBytes: ByteArray = byteArrayOf()

        /**
         * Returns length * 15 + 12 bytes read as ISO-8859-1, e.g. 27 for length 1; the first byte
         * is 106 - start * 3 and each next one adds source[index] + 2, with index starting at
         * offset + 5 and rising by one.
         */
        private fun decode(length: Byte, start: Short, offset: Int): String {
            var value = 106 - start * 3
            val source = encodedBytes
            var index = offset + 4
            val size = length * 15 + 12
            val buffer = ByteArray(size)
            val last = size - 1
            var position = 0
            if (source == null) {
                value = value + last + 2
            }
            while (true) {
                index++
                buffer[position] = value.toByte()
                if (position == last) {
                    return String(buffer, Charsets.ISO_8859_1)
                }
                position++
                value = value + source[index] + 2
            }
        }
    }

    /**
     * Only the four-argument constructor can be called from outside, yet every field is a public
     * mutable JvmField.
     */
    class FontRequest private constructor() {
        @JvmField
        var providerAuthority: String? = null

        @JvmField
        var providerPackage: String? = null

        @JvmField
        var query: String? = null

        @JvmField
        var certificates: List<List<ByteArray>>? = null

        @JvmField
        var certificatesArray: Int = 0

        @JvmField
        var identifier: String? = null

        constructor(
            providerAuthority: String,
            providerPackage: String,
            query: String,
            certificates: List<List<ByteArray>>
        ) : this() {
            this.providerAuthority = providerAuthority
            this.providerPackage = providerPackage
            this.query = query
            this.certificates = certificates
            certificatesArray = 0
            // Joins the three strings with hyphens, so authority a, package b and query c give
            // a-b-c.
            identifier = StringBuilder(providerAuthority).append("-").append(providerPackage).append("-")
                .append(query).toString()
        }

        override fun toString(): String {
            val builder = StringBuilder()
            builder.append(
                "FontRequest {mProviderAuthority: " + providerAuthority + ", mProviderPackage: " + providerPackage +
                    ", mQuery: " + query + ", mCertificates:"
            )
            for (i in 0 until certificates!!.size) {
                builder.append(" [")
                val list = certificates!![i]
                for (j in 0 until list.size) {
                    builder.append(" \"")
                    builder.append(Base64.encodeToString(list[j], Base64.DEFAULT))
                    builder.append("\"")
                }
                builder.append(" ]")
            }
            // The closing brace is appended before the count, so the output ends like
            // ]}mCertificatesArray: 0.
            return builder.append("}").append("mCertificatesArray: " + certificatesArray).toString()
        }
    }
}
