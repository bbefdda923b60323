/*
 * Creates an exception that carries the stack trace of a given thread instead of the trace of the
 * thread constructing it. The constructor rebuilds a class name and a method name from the
 * companion's byte table through decodeString. It then loads that class and invokes the named
 * no-argument method on the thread reflectively, installing the returned elements as this
 * exception's trace.
 */
package com.datadog.android.rum.internal.anr

internal class ANRException(thread: Thread) : Exception() {
    init {
        // The stack trace accessor is looked up reflectively from encoded class and method names
        @Suppress("UNCHECKED_CAST")
        val elements: Array<StackTraceElement> = try {
            val classSeed: Byte = encodedBytes[9]
            val classNameHolder: Array<Any?> = arrayOfNulls(1)
            decodeString(classSeed.toShort(), classSeed.toInt(), classSeed.toInt(), classNameHolder)
            val threadClass: Class<*> = Class.forName(classNameHolder[0] as String)
            // The method-name seed is the negated table byte narrowed back to a byte, so the same
            // decoder produces a second string.
            val methodSeed: Byte = (-encodedBytes[30]).toByte()
            val methodNameHolder: Array<Any?> = arrayOfNulls(1)
            decodeString(methodSeed.toShort(), methodSeed.toInt(), methodSeed.toInt(), methodNameHolder)
            threadClass.getMethod(methodNameHolder[0] as String).invoke(thread) as Array<StackTraceElement>
        } catch (e: Throwable) {
            // Reflective invocation wraps errors from the called method, so the cause is rethrown
            // when present and the throwable itself otherwise.
            throw e.cause ?: e
        }
        stackTrace = elements
    }

    companion object {
        const val REMOTE_ACTION_VALUE: Int = 154
        private val encodedBytes: ByteArray = byteArrayOf()

        // Rebuilds a string from the encoded byte table; each char is the low byte of a running value
        private fun decodeString(lengthSeed: Short, indexSeed: Int, valueSeed: Int, res: Array<Any?>) {
            var value: Int = 106 - valueSeed * 3
            val byteArray: ByteArray = encodedBytes
            var tableIndex: Int = 16 - indexSeed * 12
            // A lengthSeed of 2 gives 16 - 6 = 10 chars, and a valueSeed of 2 makes the first char
            // the low byte of 106 - 6 = 100.
            val length: Int = 16 - lengthSeed * 3
            val stringBuilder: CharArray = CharArray(length)
            val lastIndex: Int = length - 1
            var outIndex = 0
            if (byteArray == null) {
                value = tableIndex - lastIndex + 2
                tableIndex++
            }
            while (true) {
                stringBuilder[outIndex] = (value and 0xFF).toChar()
                if (outIndex == lastIndex) {
                    res[0] = String(stringBuilder)
                    return
                }
                // Each later running value is the previous one minus the next table byte plus 2,
                // so value 100 and byte 5 give 97.
                outIndex++
                val next: Byte = byteArray[tableIndex]
                tableIndex++
                value = value + (-next) + 2
            }
        }

    }
}
