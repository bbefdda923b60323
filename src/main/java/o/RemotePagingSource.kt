/*
 * Loads pages of rows for a paged list from a remote endpoint, keyed by a string bookmark. At
 * construction it derives a base URL from the repository's event, or an empty one if no event is
 * set, which makes every load fail. Each load appends the path, bookmark, search text and filters
 * to that base, fetches through the repository and maps the returned documents to row info. The
 * response bookmark becomes the next key, and an empty page becomes an error whose kind depends on
 * whether a search or filters were active.
 */
package o

import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.RowInfoMapper
import com.prirero.android.fragments.paginatedlist.PaginatedListError
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

class RemotePagingSource(
    doc: RenderableNavDoc,
    private val desc: EventRepository,
    private val path: String,
    private val searchQuery: String,
    private val filters: Map<String, List<String>>,
) : PagingSource<String, BaseRowInfo>() {

    /**
     * Built once from the nav doc and reused for every page.
     */
    private val mapper = RowInfoMapper(doc)

    /**
     * Computed once per instance, so an event set after construction is not picked up.
     */
    private val baseUrl: String = if (desc.isEventInitialized()) {
        val event = desc.event
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        try {
            // The URL builder class is resolved at runtime; its static read(nodeUrl, eid) yields the event URL
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            (ClassResolver.resolve(
                (54845 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
                32 - TextUtils.getOffsetBefore("", 0),
                View.combineMeasuredStates(0, 0),
            ) as Class<*>)
                .getMethod("read", String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid) as String
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions from the called method in InvocationTargetException;
            // rethrowing the cause surfaces the original one.
            throw e.cause ?: e
        }
    } else {
        ""
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseRowInfo> {
        if (baseUrl.isEmpty()) return LoadResult.Error(Throwable("Event url is empty"))

        // Null on the first load, which yields a URL without a bookmark parameter.
        val bookmark = params.key
        val url = buildUrl(bookmark)

        val result = desc.fetch(url)

        return when (result) {
            is NetworkResult.Error -> LoadResult.Error(result.exception)
            // fetch is expected to return a final result here, so Loading is reported as a failed
            // load.
            NetworkResult.Loading -> LoadResult.Error(Throwable("Loading shouldn't be emitted in RemotePagingSource"))
            is NetworkResult.Success -> toLoadResult(result)
        }
    }

    override fun getRefreshKey(state: PagingState<String, BaseRowInfo>): String? {
        // Refresh always restarts from "", which buildUrl treats like null, so it reloads from the
        // first page.
        return ""
    }

    private fun toLoadResult(result: NetworkResult.Success<Map<String, Any>>): LoadResult<String, BaseRowInfo> {
        // A missing or non-list "documents" entry ends the load with an error.
        val documents = result.data["documents"] as? List<Map<String, Any?>>
        ?: return LoadResult.Error(Throwable("Could not calculate row info"))

        val data = documents
            .map { doc ->
                val docId = doc["_id"] ?: ""
                mapper.toRowInfo(mapOf("doc" to doc, "_id" to docId))
            }
            .mapNotNull { it }

        if (data.isNotEmpty()) {
            // A missing, non-string or empty bookmark gives a null nextKey, which ends forward
            // paging.
            val cursor = (result.data["bookmark"] as? String)?.takeIf { it.isNotEmpty() }
            // Paging only moves forward, so there is never a previous key.
            return LoadResult.Page(data = data, prevKey = null, nextKey = cursor)
        }

        // Also reached when every document mapped to null, not only when the response held none.
        val error = when {
            searchQuery.isNotEmpty() -> PaginatedListError.NoResultsForSearchQuery
            // Counts as filtered whenever the map has entries, even if all their lists are empty.
            filters.isNotEmpty() -> PaginatedListError.NoResultsForFilters
            else -> PaginatedListError.NoData
        }

        return LoadResult.Error(error)
    }

    private fun buildUrl(bookmark: String?): String =
        Uri.parse(baseUrl)
            .buildUpon()
            .appendEncodedPath(path.removePrefix("/"))
            .also {
                if (!bookmark.isNullOrEmpty()) {
                    it.appendQueryParameter("bookmark", bookmark)
                }
                if (searchQuery.isNotEmpty()) {
                    it.appendQueryParameter("search", searchQuery)
                }
                filters.forEach { (name, values) ->
                    if (values.isNotEmpty()) {
                        // Values are joined into one parameter, e.g. role to ["a", "b"] becomes
                        // role=a,b with the builder escaping the comma; empty lists add nothing.
                        it.appendQueryParameter(name, values.joinToString(","))
                    }
                }
            }
            .build()
            .toString()
}
