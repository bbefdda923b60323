/*
 * Defines the sealed base for image request outcomes, each exposing its Coil ImageRequest and an
 * optional drawable. A nested value class records how a result was loaded: the memory cache key,
 * whether it was sampled, its data source and whether a placeholder key is present.
 */
package o

import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.decode.DataSource
import coil.memory.MemoryCache

sealed class RequestResult {

    abstract val request: ImageRequest

    abstract val drawable: Drawable?

    class Metadata(
        private val memoryCacheKey: MemoryCache.Key?,
        private val isSampled: Boolean,
        val dataSource: DataSource,
        val isPlaceholderMemoryCacheKeyPresent: Boolean
    ) {
        // All four fields must match, and a null key equals only another null key.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Metadata) return false

            if (memoryCacheKey != other.memoryCacheKey) return false
            if (isSampled != other.isSampled) return false
            if (dataSource != other.dataSource) return false
            if (isPlaceholderMemoryCacheKeyPresent != other.isPlaceholderMemoryCacheKeyPresent) return false

            return true
        }

        // Each boolean adds 1 or 0. For example, a null key with both flags true gives
        // 31*(31+h)+1, where h is the data source hash.
        override fun hashCode(): Int {
            var result = memoryCacheKey?.hashCode() ?: 0
            result = 31 * result + (if (isSampled) 1 else 0)
            result = 31 * result + dataSource.hashCode()
            result = 31 * result + (if (isPlaceholderMemoryCacheKeyPresent) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Metadata(memoryCacheKey=$memoryCacheKey, isSampled=$isSampled, dataSource=$dataSource, isPlaceholderMemoryCacheKeyPresent=$isPlaceholderMemoryCacheKeyPresent)"
        }

    }

}
