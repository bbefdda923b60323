/*
 * Keeps segments per path in a shared state flow and fetches segments over the network for the
 * current event. fetchSegments builds a URL from a base address, the path and the filters, then
 * turns a successful response into Segments. It returns that result and does not write it into the
 * state flow. markRequested only places an empty placeholder for a path there.
 */
package o

import android.net.Uri
import android.os.SystemClock
import android.view.ViewConfiguration
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SegmentsRepository(private val desc: EventRepository = AppServices.eventWatcher()) {
    @JvmField
    val mutableSegments = MutableStateFlow<Map<String, Segments>>(emptyMap())

    @JvmField
    val segments: StateFlow<Map<String, Segments>> = mutableSegments.asStateFlow()

    /**
     * Recomputed on every access. It is empty when there is no current event, which fetchSegments
     * treats as not ready.
     */
    private val baseUrl: String
        get() {
            val event = desc.currentEvent ?: return ""
            val nodeUrl = event.nodeUrl
            val eid = event.eid
            // The URL is built by a static read(nodeUrl, eid) on a class resolved at runtime.
            return try {
                val resolved = ClassResolver.resolve(
                    (54845 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toChar(),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 31,
                    ViewConfiguration.getPressedStateDuration() shr 16,
                ) as Class<*>
                resolved.getMethod("read", String::class.java, String::class.java)
                    .invoke(null, nodeUrl, eid) as String
            } catch (e: Throwable) {
                // Rethrows the wrapped cause, so an exception thrown inside read reaches callers
                // instead of the reflection wrapper.
                throw e.cause ?: e
            }
        }

    suspend fun fetchSegments(path: String, filters: List<String>): Segments? {
        // With no current event this returns null. The getter runs again below, so the base
        // address is resolved twice per call.
        if (baseUrl.isEmpty()) return null
        val pathSuffix = path.removePrefix("/")
        // For example, path "/a/b" with filters ["x","y"] appends "a/b" and the query
        // filters=x%2Cy. With no filters, no query parameter is added.
        val filterString = filters.takeIf(List<String>::isNotEmpty)?.joinToString(",")
        val url = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath(pathSuffix)
            .apply { filterString?.let { appendQueryParameter("filters", it) } }
            .build().toString()
        return when (val network = desc.request(url)) {
            is NetworkResult.Success -> toSegments(network)
            else -> null
        }
    }

    fun markRequested(path: String) {
        // Overwrites any existing entry with empty Segments. If another writer changes the map
        // meanwhile, update retries the copy-and-put.
        mutableSegments.update { it.toMutableMap().apply { this[path] = Segments(emptyMap()) } }
    }

    /**
     * Drops items whose key is missing, not a string or empty, and items whose options list is
     * missing or empty. For duplicate keys, toMap keeps the last one.
     */
    private fun toSegments(result: NetworkResult.Success<List<Map<String, Any>>>): Segments {
        return result.data.map { map ->
            (map["key"] as? String ?: "") to (map["options"] as? List<*> ?: emptyList<Any?>())
        }.filter { (key, options) ->
            key.isNotEmpty() && options.isNotEmpty()
        }.toMap().let { Segments(it) }
    }
}
