/*
 * When invoked, posts the stored holder's runUpdate to that holder's handler and ignores the
 * holder passed in; the static helper just runs a given function at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.ui.viewinterop.AndroidViewHolder
import kotlin.jvm.internal.Lambda

internal class HandlerPostLambda(private val observer: AndroidViewHolder) : Lambda<Unit>(1), Function1<AndroidViewHolder, Unit> {
    override fun invoke(applyObserver: AndroidViewHolder) {
        observer.handler.post(observer.runUpdate)
    }

    companion object {
        @JvmStatic
        fun runCallback(function: () -> Unit) {
            function()
        }
    }
}
