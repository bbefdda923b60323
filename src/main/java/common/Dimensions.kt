package common

import android.content.res.Resources

/** Converts density-independent pixels to pixels with the display's density. */
object Dimensions {
    @JvmStatic
    fun toPixels(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Int): Float = toPixels(dp.toFloat())
}
