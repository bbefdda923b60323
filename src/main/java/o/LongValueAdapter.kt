/*
 * Wraps a frame-time callback as a function object, forwarding each call unchanged.
 */
package o

class LongValueAdapter<R>(private val onFrame: (Long) -> R) : (Long) -> R {
    override fun invoke(frameTime: Long): R {
        return onFrame(frameTime)
    }
}
