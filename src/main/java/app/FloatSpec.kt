package app

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter

interface FloatSpec : ValueSpec<Float> {

    fun durationFor(start: Float, end: Float, rate: Float): Long

    fun endRate(start: Float, end: Float, rate: Float): Float

    fun valueAt(time: Long, start: Float, end: Float, rate: Float): Float

    fun rateAt(time: Long, start: Float, end: Float, rate: Float): Float

    class TorchResolver : CallbackToFutureAdapter.Resolver<Void> {
        @JvmField
        var request: CameraTorch.Request? = null

        constructor(request: CameraTorch.Request?) {
            this.request = request
        }

        constructor()

        /**
         * Request must be set before this runs or it throws. The handler turns the torch on and
         * completes the future. The returned string is only a label.
         */
        override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any {
            request!!.control.torchHandler.setTorch(completer, true)
            return "TorchOn"
        }

        companion object {

            /**
             * Shortcut to take screenshot for activity
             *
             * @param activity     Activity where view hierarchy is root
             * @param width  Width of the screenshot, or the divisor of the view width when [reScale] is set
             * @param heightOfScreenshot Height of the screenshot, or the divisor of the view height when [reScale] is set
             * @param reScale    Divide the view size by [width] and [heightOfScreenshot] to get the screenshot size
             * @return Bitmap of view hierarchy, or null if it could not be created
             */
            @JvmStatic
            fun takeScreenshot(
                activity: Activity,
                width: Int,
                heightOfScreenshot: Int,
                reScale: Boolean
            ): Bitmap? {
                val rootView = activity.findViewById<View>(android.R.id.content)
                var view = rootView.rootView
                // Keeps the previous cache flag so it can be restored afterwards.
                val state = view.isDrawingCacheEnabled
                view.isDrawingCacheEnabled = true
                view.buildDrawingCache(true)
                var currentWidth = width
                var resultHeight = heightOfScreenshot
                // A missing cache or one with a zero dimension yields null.
                val screenshot: Bitmap? = view.drawingCache?.takeIf { it.width > 0 && it.height > 0 }?.let {
                    if (reScale) {
                        // With reScale the arguments are divisors, e.g. a 1080x1920 view with 2
                        // and 2 gives 540x960. A divisor of 0 throws ArithmeticException.
                        currentWidth = it.width / width
                        resultHeight = it.height / heightOfScreenshot
                    }

                    // Sizes that round down to 0 return null, because createScaledBitmap rejects
                    // non-positive sizes.
                    if (currentWidth > 0 && resultHeight > 0) {
                        try {
                            Bitmap.createScaledBitmap(
                                it,
                                currentWidth,
                                resultHeight,
                                false
                            )
                        } catch (e: OutOfMemoryError) {
                            // Out of memory returns null after reporting memory pressure.
                            null.also {
                                MemoryPressure.onOutOfMemory()
                            }
                        }
                    } else null
                }
                // Turns the cache off only if it was off before.
                if (!state) {
                    view.isDrawingCacheEnabled = false
                }
                return screenshot
            }
        }
    }
}
