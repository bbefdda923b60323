package o

import coil.request.ImageRequest
import coil.request.ImageResult
import coil.size.Size
import coil.target.Target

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
        target: Target?
    ): ImageResult
}
