/*
 * Loads agenda rows page by page for the Paging library. Each load takes the page key, or
 * firstPage when there is none, and merges it with the search text and filters from agendaProvider
 * into the data source's params. Templates in the URL path, the headers and the params are
 * rendered with renderValues, and the result is posted as a form request through the repository.
 * The "response" list is converted into BaseAgendaRowInfo items, and the last item's nextPage
 * becomes the next key. Any failure, including an empty list, is reported and returned as one
 * generic LoadResult.Error.
 */
package com.prirero.android.fragments.agenda

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import kotlinx.coroutines.withContext
import o.AgendaRepository
import o.postFormRequest
import o.ReflectionHelper
import common.ErrorReporter
import o.DependencyContainer
import androidx.paging.PagingSource
import androidx.paging.PagingState
import common.TemplateRenderer
import java.util.HashMap

class SessionsPagingSource(
    private val agendaProvider: AgendaProvider,
    private val firstPage: Map<String, Any>,
    private val repository: AgendaRepository = AgendaRepository(DependencyContainer.apiClient),
    private val renderValues: RenderValues = RenderValues()
) : PagingSource<Map<String, Any>, BaseAgendaRowInfo>(){

    /**
     * Returning null makes a refresh start again from firstPage rather than near the current
     * scroll position.
     */
    override fun getRefreshKey(state: PagingState<Map<String, Any>, BaseAgendaRowInfo>): Map<String, Any>? = null

    override suspend fun load(params: LoadParams<Map<String, Any>>): LoadResult<Map<String, Any>, BaseAgendaRowInfo> = try {
        val page = params.key ?: firstPage
        val response = buildRequest(page)

        // An empty page is treated as a failure, not as the end of the list. This includes the
        // empty list returned while the event is uninitialized, so it ends up as LoadResult.Error.
        if (response.isEmpty()) {
            throw IllegalStateException("Empty list.")
        }

        // Only forward paging is supported because prevKey is always null. A null nextPage on the
        // last row ends the list.
        LoadResult.Page(
            response,
            null,
            response.lastOrNull()?.nextPage
        )
    } catch (e: Exception) {
        ErrorReporter.report(e)

        // The real exception only goes to ErrorReporter. The pager always sees this fixed message.
        LoadResult.Error(Exception("Impossible to load requested agenda page."))
    }

    private suspend fun buildRequest(page: Map<String, Any>): List<BaseAgendaRowInfo> {
        // Returning an empty list here makes load report an error.
        if (!repository.isEventInitialized) {
            return emptyList()
        }
        val event = repository.event
        val agendaNavDoc = agendaProvider.agendaNavDoc
        val dataSource = agendaNavDoc.dataSource
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val jsPath = getRenderedString(dataSource.jsPath)
        // The URL builder is resolved at runtime and its static "write" method invoked reflectively
        val eventUrl = try {
            (ReflectionHelper.loadClass(
                (54844 - ((Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                Color.green(0) + 32,
                TextUtils.indexOf("", '0') + 1
            ) as Class<*>)
                .getMethod("write", String::class.java, String::class.java, String::class.java)
                .invoke(null, nodeUrl, eid, jsPath) as String
        } catch (e: Throwable) {
            // Method.invoke wraps exceptions from the target in an InvocationTargetException.
            // Rethrowing its cause passes the underlying failure up to load's catch.
            throw e.cause ?: e
        }

        val headers = getRenderedHeaders(dataSource)
        // Make form params, including template rendering and keyword injection
        val params = dataSource.params
        val newParams = HashMap<String, Any>(params)
        // The whole key map is nested under "page". The "search" and "filters" entries are added
        // only when non-null, and they overwrite entries with the same names from
        // dataSource.params.
        newParams["page"] = page
        agendaProvider.searchText?.let { searchText ->
            newParams["search"] = searchText
        }
        agendaProvider.filters?.let { filters ->
            newParams["filters"] = filters

        }
        val formParams = repository.buildFormParams(getRenderedParams(newParams))

        // The request runs on the repository's dispatcher, and the result is mapped back in the
        // caller's context.
        return withContext(repository.dispatcher) {
            repository.postFormRequest(eventUrl, formParams, headers)
        }.let { result ->
            when (result) {
                is NetworkResult.Success -> {
                    // A missing "response" entry throws through !!. A result that is not a Map
                    // throws through the cast. load catches both.
                    ObjectMapperFactory.getObjectMapper().convertValue(
                        (result.data as Map<*, *>)["response"]!!,
                        object : TypeReference<List<BaseAgendaRowInfo>>() {}
                    )
                }
                is NetworkResult.Error -> throw result.exception
                else -> error("Impossible to parse query")
            }
        }
    }

    private fun getRenderedString(value: String): String {
        return TemplateRenderer.render(value, renderValues)
    }

    /**
     * Keys and values are both rendered. If two keys render to the same string, the later one
     * overwrites the earlier. Null sourceHeaders give an empty map.
     */
    fun getRenderedHeaders(dataSource: DataSource): Map<String, String> {
        val headers = HashMap<String, String>()
        val sourceHeaders: Map<String, String> = dataSource.sourceHeaders ?: emptyMap()
        for ((k, v) in sourceHeaders) {
            val key = getRenderedString(k)
            val value = getRenderedString(v)
            headers[key] = value
        }
        return headers
    }

    fun getRenderedParams(params: Map<String, Any>): Map<String, Any?> {
        return TemplateRenderer.renderMap(params, renderValues)
    }
}
