package o

import coil.size.Size

interface ImageFetcher {

    /** Return 'true' if this instance can handle the [source]. */
    fun canHandle(source: SourceKey): Boolean

    /**
     * Fetch the image data.
     */
    suspend fun fetch(
        request: ImageRequest,
        source: SourceKey,
        size: Size,
        target: ImageTarget?
    ): ImageResult
}
