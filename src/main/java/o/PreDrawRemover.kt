/*
 * Runs when the size wait ends, and detaches the pre-draw listener whatever the cause, even null.
 */
package o

import android.view.ViewTreeObserver

class PreDrawRemover(
    private val source: ViewSizeSource<*>,
    private val viewTreeObserver: ViewTreeObserver,
    private val preDrawListener: PreDrawContinuationListener,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        ViewSizeSource.ViewMeasurer.removePreDrawListener(source, viewTreeObserver, preDrawListener)
    }
}
