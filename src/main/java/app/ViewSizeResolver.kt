package app

import android.view.View
import android.view.ViewTreeObserver
import coil.size.PixelSize
import coil.size.Size
import kotlinx.coroutines.CancellableContinuation
import o.PreDrawContinuationListener
import o.ViewSizeSource

/**
 * A [ViewSizeSource] whose size is its [view]'s, less padding when [subtractPadding] is set.
 */
interface ViewSizeResolver<T : View> : ViewSizeSource<T> {

    val view: T

    val subtractPadding: Boolean

    suspend fun size(): Size

    override fun view(): T = view

    override fun hasPadding(): Boolean = subtractPadding

    override suspend fun resolveSize(): Size = size()

    /** The measuring of [ViewSizeSource.ViewMeasurer], for a resolver. */
    object Defaults {
        fun <T : View> width(resolver: ViewSizeResolver<T>): Int = ViewSizeSource.ViewMeasurer.measureWidth(resolver)

        fun <T : View> height(resolver: ViewSizeResolver<T>): Int = ViewSizeSource.ViewMeasurer.measureHeight(resolver)

        /** Resumes [continuation] with the view's size once a pre-draw pass has measured it. */
        @Suppress("FunctionName")
        fun PreDrawListener(
            resolver: ViewSizeResolver<*>,
            observer: ViewTreeObserver,
            continuation: CancellableContinuation<PixelSize>,
        ): ViewTreeObserver.OnPreDrawListener = PreDrawContinuationListener(resolver, observer, continuation)
    }
}
