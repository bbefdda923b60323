/*
 * Waits for a view to report a usable size and hands that size to a suspended coroutine. On each
 * pre-draw pass it measures the width, then the height. Once both are positive, it detaches itself
 * and resumes the continuation.
 */
package o

import android.view.ViewTreeObserver
import coil.size.PixelSize
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PreDrawContinuationListener internal constructor(
    private val source: ViewSizeSource<*>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<PixelSize>,
) : ViewTreeObserver.OnPreDrawListener {

    // Keeps the continuation from being resumed twice.
    private var isResumed = false

    override fun onPreDraw(): Boolean {
        // Measure the size of the view and resume the continuation if it is valid.
        val width = ViewSizeSource.ViewMeasurer.measureWidth(source)
        // A zero or negative result, including the MATCH_PARENT fallback from measure, leaves the
        // listener attached to try again on the next pass.
        if (width > 0) {
            val height = ViewSizeSource.ViewMeasurer.measureHeight(source)
            if (height > 0) {
                val size = PixelSize(width, height)
                // The listener is detached before resuming, so later passes no longer measure.
                ViewSizeSource.ViewMeasurer.removePreDrawListener(source, viewTreeObserver, this)
                if (!isResumed) {
                    isResumed = true
                    continuation.resume(size)
                }
            }
        }
        // Returning true lets the current draw go ahead.
        return true
    }
}
