package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

/** The image loader that a composition provides to its content; none unless one is provided. */
object MediaLoaderLocal {
    private val local = staticCompositionLocalOf<ImageLoader?> { null }

    @JvmStatic
    fun get(): ProvidableCompositionLocal<ImageLoader?> = local
}
