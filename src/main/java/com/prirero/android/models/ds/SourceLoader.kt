/*
 * Turns a DataSource description into a Flow of typed data. The load method may first wait out a
 * preload delay. Enum sources are then converted straight from their inline source with Jackson.
 * Other sources need a current event from the repository: an endpoint URL and HTTP method are
 * built from that event, and the GET or POST request goes to the repository's flows. Headers,
 * paths and params are rendered through TemplateRenderer with renderValues; reload runs load in
 * the background and discards the result.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonTypeRef
import com.prirero.android.models.DataSource
import com.prirero.android.utils.RenderValues
import common.ConfigurationManager
import common.DefaultPreloadManagers
import common.DelayedPreloadManager
import common.SourceRepository
import common.TemplateRenderer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import o.DependencyContainer
import o.ReflectionHelper

/**
 * Every collaborator defaults to a shared instance from DependencyContainer or
 * DefaultPreloadManagers, so callers and tests can pass their own.
 */
class SourceLoader(
    val dataSource: DataSource,
    val docId: String? = null,
    val renderValues: RenderValues = RenderValues(),
    val scope: CoroutineScope = DependencyContainer.scope,
    val repository: SourceRepository = DependencyContainer.newSourceRepository(),
    val configurationManager: ConfigurationManager = DependencyContainer.configurationManager,
    val delayedPreloadManager: DelayedPreloadManager = DefaultPreloadManagers.preloadManager,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * T is reified because jacksonTypeRef and the repository flows need the concrete type. Because
     * load is public inline, every member it touches must be public too.
     */
    suspend inline fun <reified T> load(
        isHome: Boolean = false,
        cache: Boolean = true
    ): Flow<T> {
        // Home loads wait for the configured preload delay
        if (isHome && delayedPreloadManager.shouldPreload()) {
            // The caller is suspended here before any flow is built, so the wait happens even if
            // the returned flow is never collected.
            delay(configurationManager.preloadDelay())
        }
        return when {
            DataSource.Type.Enum == dataSource.sourceType -> {
                val reference = jacksonTypeRef<T>()
                flow<T> {
                    // A new mapper converts the inline source on each collection, e.g. a list of
                    // maps into List<Item>, and runs on the dispatcher.
                    emit(jacksonObjectMapper().convertValue(dataSource.source, reference))
                }.flowOn(dispatcher)
            }

            // Without an event there is no nodeUrl or eid to build a URL from, so the flow
            // completes at once with no items.
            !repository.hasEvent() -> emptyFlow()

            else -> {
                // Each of these is assigned exactly once in every branch that does not throw,
                // which satisfies definite assignment.
                val targetUrl: String
                val httpMethod: String
                val payload: Map<String, Any?>?
                val currentEvent = repository.event()
                val headers = renderedHeaders

                when (dataSource.sourceType) {
                    // The URL comes entirely from the reflectively invoked "write" method, and the
                    // request is always a POST whose body is the rendered params.
                    DataSource.Type.JavaScript -> {
                        val nodeUrl = currentEvent.nodeUrl
                        val eventId = currentEvent.eid
                        val jsPath = getRenderedString(dataSource.jsPath)
                        // The script URL builder is resolved reflectively at runtime
                        val rawData = try {
                            (ReflectionHelper.loadClass(54844.toChar(), 32, 0) as Class<*>)
                                .getMethod("write", String::class.java, String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eventId, jsPath) as String
                        } catch (e: Throwable) {
                            // Method.invoke wraps the target's exception, so the cause is
                            // rethrown; failures with no cause are rethrown as they are.
                            throw e.cause ?: e
                        }
                        targetUrl = rawData
                        httpMethod = "POST"
                        payload = renderedParams
                    }

                    DataSource.Type.URL -> {
                        // Uppercasing lets "get" match; a null method becomes an empty string and
                        // is rejected by the method switch below.
                        httpMethod = dataSource.method.orEmpty().uppercase()
                        val nodeUrl = currentEvent.nodeUrl
                        val eventId = currentEvent.eid
                        // The node API URL builder is resolved reflectively at runtime
                        val urlPrefix = try {
                            (ReflectionHelper.loadClass(54844.toChar(), 32, 0) as Class<*>)
                                .getMethod("read", String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eventId) as String?
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val apiPath = getRenderedString(dataSource.sourceUrl)
                        // With this branch's payload of null, a URL source with method "post"
                        // sends an empty map as its body.
                        targetUrl = urlPrefix + apiPath
                        payload = null
                    }

                    else -> throw IllegalStateException("Unknown ds type for: $docId - ${dataSource.sourceType}")
                }

                when (httpMethod) {
                    "GET" -> repository.getDataFlow<T>(targetUrl, headers, cache)

                    "POST" -> repository.postDataFlow<T>(targetUrl, payload.orEmpty(), headers, cache)

                    else -> throw IllegalStateException("Unknown method type for: $docId")
                }
            }
        }
    }

    /**
     * renderValues supply the values for the template, which may be null.
     */
    fun getRenderedString(value: String?): String = TemplateRenderer.render(value, renderValues)

    val renderedHeaders: Map<String, String>
        get() = HashMap<String, String>().apply {
            // Headers are rebuilt on each access, keys included; if two keys render to the same
            // string, the later put wins.
            dataSource.sourceHeaders.orEmpty().onEach { (key, value) ->
                val renderedKey = getRenderedString(key)
                val renderedValue = getRenderedString(value)
                put(renderedKey, renderedValue)
            }
        }

    /**
     * Missing params render as an empty map.
     */
    val renderedParams: Map<String, Any?>
        get() = TemplateRenderer.renderMap(dataSource.params.orEmpty(), renderValues)

    fun reload(cache: Boolean = true) {
        // isHome is false, so there is no preload delay. catch only covers errors raised while
        // collecting; an exception thrown by load itself, such as an unknown type, reaches the
        // scope's handler.
        scope.launch {
            load<Any>(false, cache)
                .catch { }
                .collect()
        }
    }

    companion object {
        /**
         * These annotations give Java callers SourceLoader.forDataSource(ds) and forDataSource(ds,
         * docId), with all other dependencies left at their defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun forDataSource(dataSource: DataSource, docId: String? = null): SourceLoader {
            return SourceLoader(dataSource, docId)
        }
    }
}
