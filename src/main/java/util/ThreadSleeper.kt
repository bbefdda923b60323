/*
 * Sleeps the calling thread and reports whether the sleep was interrupted. On interruption,
 * sleep() calls decode() twice to build a class name and a method name from stringData, invokes
 * that method reflectively to get a Thread, and calls interrupt() on it. A SecurityException in
 * either step is logged as a warning, and a negative duration is logged as an error.
 */
package util

object ThreadSleeper {
    // Encoded string table read by decode()
    private val stringData: ByteArray? = byteArrayOf(
        113, 39, -81, -23, -16, 5, 2, 15, -7, -4, 34, -18, -8, 15, 6,
        -1, 11, -19, 23, 53, -60, 13, -11, 9, 59, -36, -18, -8, 15, 6, -1
    )

    const val MAGIC: Int = 244

    /**
     * Sleeps for the given time. Returns true if the sleep was interrupted
     * (the interrupted state is then set again), false otherwise.
     */
    @JvmStatic
    fun sleep(padBig: Long): Boolean {
        try {
            // A negative duration makes Thread.sleep throw IllegalArgumentException, which the
            // last catch turns into false.
            Thread.sleep(padBig)
            return false
        } catch (e: InterruptedException) {
            val thread: Thread
            try {
                // The thread is obtained reflectively from encoded class and method names
                val classSeed = (stringData!![15] + 1).toByte()
                val classLength = (-stringData[15]).toByte()
                val classNameOut = arrayOfNulls<Any>(1)
                decode(classSeed.toInt(), classSeed.toInt(), classLength, classNameOut)
                val threadClass = Class.forName(classNameOut[0] as String)
                val methodSeed = (-stringData[15]).toByte()
                val methodCount = methodSeed
                val methodNameOut = arrayOfNulls<Any>(1)
                decode(methodSeed.toInt(), methodCount.toInt(), (methodCount - 1).toByte(), methodNameOut)
                thread = threadClass.getMethod(methodNameOut[0] as String).invoke(null) as Thread
            } catch (e2: Throwable) {
                try {
                    // Rethrows the underlying cause, such as the target exception of a reflective
                    // invoke; only SecurityException is handled, so any other failure leaves
                    // sleep() as an exception.
                    throw e2.cause ?: e2
                } catch (e3: SecurityException) {
                    Logs.warn(LogConfig.defaultLogger(), "Thread was unable to set its own interrupted state", e3, null, 4)
                    return true
                }
            }
            try {
                thread.interrupt()
            } catch (e2: SecurityException) {
                Logs.warn(LogConfig.defaultLogger(), "Thread was unable to set its own interrupted state", e2, null, 4)
            }
            // True is returned even when interrupt() was refused.
            return true
        } catch (e: IllegalArgumentException) {
            Logs.error(LogConfig.defaultLogger(), "Thread tried to sleep for a negative amount of time", e, null, 4)
            return false
        }
    }

    /**
     * Builds seed * 3 + 13 bytes: the first is 106 - count * 7, and each later one is the previous
     * minus stringData[index] plus 2, with index starting at 16 - depthCode * 12 and rising by
     * one; seed 1 gives 16 bytes from 15 table reads.
     */
    private fun decode(depthCode: Int, count: Int, seed: Byte, out: Array<Any?>) {
        val data = stringData
        var current = 106 - count * 7
        val length = seed * 3 + 13
        var index = 16 - depthCode * 12
        val result = ByteArray(length)
        val last = length - 1
        val position: Int
        if (data == null) {
            current = last - current + 2
            index++
            position = 0
        } else {
            position = 0
        }
        var pos = position
        while (true) {
            result[pos] = current.toByte()
            val next = pos + 1
            if (pos == last) {
                // ISO-8859-1 maps each byte to one char, so the string's length equals length.
                out[0] = String(result, Charsets.ISO_8859_1)
                return
            }
            current = current - data!![index] + 2
            index++
            pos = next
        }
    }
}
