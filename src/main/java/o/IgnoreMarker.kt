package o

import androidx.compose.runtime.Composer

object IgnoreMarker {
    private val lambda: (BorderDrawScope, Composer, Int) -> Unit

    init {
        // Built once when the object loads, so every content() call returns this same instance.
        val restartable = RestartableLambda(-985531019, false)
        restartable.setBlock(IgnoreMarkerContent)
        lambda = restartable as (BorderDrawScope, Composer, Int) -> Unit
    }

    @JvmStatic
    fun content(): (BorderDrawScope, Composer, Int) -> Unit = lambda
}
