package o

/**
 * Receives each frame rate, in frames per second, that FrameRateTracker measures.
 */
fun interface FrameRateListener {
    fun onFrameRate(fps: Double)
}
