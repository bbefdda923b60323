/*
 * Holds one composable lambda that wraps IgnoreMarkerContent under a fixed key. It is built once
 * at object initialization, and content() returns that same instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

object IgnoreMarker {
    private val lambda: (BorderDrawScope, Composer, Int) -> Unit

    init {
        val restartable = ComposableLambdaImpl(-985531019, false, null)
        restartable.update(IgnoreMarkerContent)
        lambda = restartable as (BorderDrawScope, Composer, Int) -> Unit
    }

    @JvmStatic
    fun content(): (BorderDrawScope, Composer, Int) -> Unit = lambda
}
