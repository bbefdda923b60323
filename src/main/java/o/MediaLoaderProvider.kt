package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader

/** Reads the composition's image loader, or makes one for its context when none is provided. */
object MediaLoaderProvider {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun current(local: CompositionLocal<ImageLoader?>, composer: Composer): ImageLoader =
        composer.consume(local) ?: ImageLoader.Builder(composer.consume(LocalContext)).build()
}
