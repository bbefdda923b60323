/*
 * Resolves a view's pixel size for image loading. When the measured width and height are both
 * positive, the size returns at once. Otherwise size() suspends, and a pre-draw listener that
 * holds the continuation waits for layout.
 */
package app

import android.view.View
import coil.size.PixelSize
import coil.size.Size
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RealViewSizeResolver<T : View> (
    override val view: T,
    subtractPadding: Boolean
) : ViewSizeResolver<T> {

    override val subtractPadding: Boolean = subtractPadding

    override suspend fun size(): Size {
        val widthPx = ViewSizeResolver.Defaults.width(this)
        // Height is read only once width is positive. A zero on either side falls through to
        // waiting.
        if (widthPx > 0) {
            val heightPx = ViewSizeResolver.Defaults.height(this)
            if (heightPx > 0) return PixelSize(widthPx, heightPx)
        }

        // Wait for the next pre-draw pass when the view has not been measured yet.
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            // The listener gets this resolver, the observer and the continuation, so it can resume
            // the coroutine itself.
            val preDrawListener = ViewSizeResolver.Defaults.PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            continuation.invokeOnCancellation {
                // A dead observer throws when it is asked to remove a listener, so the view's
                // current observer is used instead.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    /**
     * Resolvers for the same view and flag compare equal.
     */
    override fun equals(other: Any?) = other is RealViewSizeResolver<*> &&
        view == other.view &&
        subtractPadding == other.subtractPadding

    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()

    override fun toString() = "RealViewSizeResolver(view=$view, subtractPadding=$subtractPadding)"
}
