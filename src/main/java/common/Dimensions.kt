package common

import o.DeviceUtils

/** Converts density-independent pixels to pixels with the display's density ([DeviceUtils.dpToPx]). */
object Dimensions {
    @JvmStatic
    fun toPixels(dp: Float): Float = DeviceUtils.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Float = toPixels(dp.toFloat())
}
