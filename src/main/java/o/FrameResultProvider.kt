/*
 * Reads a current value and applies updates, directly or by suspending.
 */
package o

interface FrameResultProvider {
    fun currentValue(): Any?
    fun applyUpdate(update: ValueUpdate): Any?
    suspend fun process(update: ValueUpdate): Any?
}
