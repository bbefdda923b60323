package o

object ScaleMath {
    // Precomputed ratio of log(0.78) to log(0.9).
    private val LOG_RATIO = Math.log(0.78).div(Math.log(0.9)).toFloat()

    @JvmStatic
    fun logRatio(): Float = LOG_RATIO

    /**
     * scale(1f) is 386.0878 × 160 × 0.84, about 51890.2.
     */
    @JvmStatic
    fun scale(value: Float): Float = value * 386.0878f * 160.0f * 0.84f
}
