/*
 * Immutable image-loader flags, each defaulting to true; use copy to change one.
 */
package o

data class ImageLoaderOptions(
    val addLastModifiedToFileCacheKey: Boolean = true,
    val launchInterceptorChainOnMainThread: Boolean = true,
    val networkObserverEnabled: Boolean = true
)
