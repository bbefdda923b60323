package o

import coil.ImageLoader
import coil.ImageLoaderFactory
import android.content.Context

/**
 * Resolves a single [ImageLoader] once and keeps it for later calls.
 * The state comes from a [ImageLoaderFactory] when one is available, else from the default factory.
 */
class ExitTransition private constructor() {

    companion object {
        // Cached state to avoid repeated factory lookups
        @Volatile
        private var cachedState: ImageLoader? = null
        private var cachedProvider: ImageLoaderFactory? = null

        private val instance = ExitTransition()

        /**
         * Reads cachedState without taking the lock. Once a state is set, later calls skip
         * synchronization.
         */
        @JvmStatic
        fun get(context: Context): ImageLoader {
            // Fast path: return cached state
            return cachedState ?: instance.resolve(context)
        }
    }

    private fun resolve(context: Context): ImageLoader {
        // Slow path: resolve from provider
        return synchronized(this) {
            // Double-check after acquiring lock
            cachedState ?: run {
                val provider = cachedProvider
                // Lookup order is a set cachedProvider, then an application context that
                // implements ImageLoaderFactory, then the default factory.
                val resolved = provider?.newImageLoader()
                    ?: (context.applicationContext as? ImageLoaderFactory)?.newImageLoader()
                    ?: ImageLoader(context)

                // The provider is used at most once. After that only the resolved state is kept.
                cachedProvider = null
                cachedState = resolved
                resolved
            }
        }
    }
}
