/*
 * Loads calendar data for an agenda document and passes it to the owning fragment. load() builds a
 * SourceLoader for the document's calendar data source and may wait a preload delay. It then picks
 * a Flow of CalendarInfo: an inline Enum source, nothing when no event exists, or a URL or
 * JavaScript endpoint read through stored responses keyed by URL, params hash and event
 * identifier. Results are observed as LiveData on the fragment's view lifecycle, so load() needs
 * the fragment's view to exist.
 */
package com.prirero.android.fragments.agenda

import android.graphics.Color
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.DataSource
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.AgendaNavDoc
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.prirero.android.fragments.ContentFlow
import o.ApiClient
import o.ReflectionHelper
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData

class CalendarDsLoader(
    private val doc: AgendaNavDoc,
    private val fragment: AgendaNavFragment,
) {
    suspend fun load() {
        val loader = SourceLoader.forDataSource(doc.calendarDs, doc.id)

        // The wait applies only on the home screen and only when the preload manager allows it; it
        // suspends load() itself, so nothing is built or observed until it ends.
        if (fragment.isHome && loader.delayedPreloadManager.shouldPreload()) {
            val delayMillis = loader.configurationManager.preloadDelay()
            delay(delayMillis)
        }
        // The load here always runs with caching enabled
        val cacheEnabled = true

        // Determine flow based on dataSource type
        val calendarFlow: Flow<CalendarInfo?> = when {
            // An Enum source holds the calendar inline, so Jackson converts it straight into
            // CalendarInfo with no request; the single value is produced on the loader's
            // dispatcher.
            DataSource.Type.Enum == loader.dataSource.sourceType -> {
                val calendarRef = object : TypeReference<CalendarInfo>() {}
                flow<CalendarInfo?> {
                    emit(ApiClient.objectMapper().convertValue(loader.dataSource.source, calendarRef))
                }.flowOn(loader.dispatcher)
            }
            // Without an event, the empty flow completes with no value, the observer never runs
            // and the fragment keeps whatever calendar it had.
            !loader.repository.hasEvent() -> emptyFlow()
            else -> {
                val event = loader.repository.event()
                val renderedHeaders = loader.renderedHeaders

                // Build request info based on source type
                val method: String
                val url: String
                val params: Map<String, Any?>?
                when (loader.dataSource.sourceType) {
                    DataSource.Type.JavaScript -> {
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        val renderedString = loader.getRenderedString(loader.dataSource.jsPath)
                        // The endpoint is built by a class resolved at runtime
                        url = try {
                            (ReflectionHelper.loadClass(
                                (54844 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 32,
                                -1 - KeyEvent.getModifierMetaStateMask().toByte(),
                            ) as Class<*>).getMethod("write", String::class.java, String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid, renderedString) as String
                        } catch (e: Throwable) {
                            // Method.invoke wraps errors from the called method in
                            // InvocationTargetException, so the cause is rethrown to surface the
                            // original error; this happens while load() builds the flow, not
                            // inside it, so the catch at the end never sees it.
                            throw e.cause ?: e
                        }
                        params = loader.renderedParams
                        method = "POST"
                    }
                    DataSource.Type.URL -> {
                        // A missing method becomes an empty string, which matches neither GET nor
                        // POST below and ends in error().
                        method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                        val nodeUrl = event.nodeUrl
                        val eid = event.eid
                        // The base URL is built by a class resolved at runtime
                        val baseUrl = try {
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            (ReflectionHelper.loadClass(
                                (54845 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                                (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 32,
                                -16777216 - Color.rgb(0, 0, 0),
                            ) as Class<*>).getMethod("read", String::class.java, String::class.java)
                                .invoke(null, nodeUrl, eid) as String?
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        url = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                        params = null
                    }
                    else -> throw IllegalStateException(
                        "Unknown ds type for: ${loader.docId} - ${loader.dataSource.sourceType}",
                    )
                }
                // Only exact uppercase GET and POST are handled; JavaScript sources always arrive
                // here as POST.
                when (method) {
                    "GET" -> {
                        val repository = loader.repository
                        if (cacheEnabled) {
                            val eventIdentifier = repository.event().appEIDPID ?: ""
                            val calendarRef = object : TypeReference<CalendarInfo>() {}
                            // Rows stored for this URL, a params hash of 0 and the event
                            // identifier are watched; distinctUntilChanged skips repeated
                            // identical bodies, each body is parsed as CalendarInfo, and onStart
                            // runs the refresh before the first stored row is collected.
                            ContentFlow(
                                repository.client.database.prireRoDao().observeResponses(url, 0, eventIdentifier).distinctUntilChanged(),
                            ).map { ApiClient.objectMapper().readValue(it, calendarRef) }
                                .flowOn(repository.client.dispatcher)
                                .onStart {
                                    CalendarRefresh(repository.client, url, renderedHeaders, cacheEnabled)(this)
                                }
                        } else {
                            val calendarRef = object : TypeReference<CalendarInfo>() {}
                            flow<CalendarInfo?> {
                                CalendarFetchFlow(repository.client, url, renderedHeaders, cacheEnabled, calendarRef)(this)
                            }.catch(CalendarLoadFallback(repository, url))
                                .flowOn(repository.client.dispatcher)
                        }
                    }
                    "POST" -> {
                        val repository = loader.repository
                        val encoded = params ?: emptyMap()
                        if (cacheEnabled) {
                            // Map.hashCode is the sum of its entries' hashes, so equal param maps
                            // share a cache key; an empty map hashes to 0, the same key the GET
                            // path uses.
                            val paramsHash = encoded.hashCode()
                            val eventIdentifier = repository.event().appEIDPID ?: ""
                            val calendarRef = object : TypeReference<CalendarInfo>() {}
                            ContentFlow(
                                repository.client.database.prireRoDao().observeResponses(url, paramsHash, eventIdentifier).distinctUntilChanged(),
                            ).map { ApiClient.objectMapper().readValue(it, calendarRef) }
                                .flowOn(repository.client.dispatcher)
                                .onStart {
                                    repository.client.requestCalendar(url, encoded, renderedHeaders, cacheEnabled)
                                }
                        } else {
                            val calendarRef = object : TypeReference<CalendarInfo>() {}
                            flow<CalendarInfo?> {
                                emitCalendarFromJson(repository.client, url, encoded, renderedHeaders, cacheEnabled, calendarRef)
                            }.catch {
                                CalendarLoadRecovery(repository.client, url, encoded)(this, it)
                            }
                        }
                    }
                    else -> error("Unknown method type for: ${loader.docId}")
                }
            }
        }

        // catch only handles errors raised while the flow runs, such as a parse failure; errors
        // thrown while choosing the flow above leave load() directly.
        val result = calendarFlow.catch { handleCalendarLoadError(it) }

        // LiveData collects the flow while the view is at least started, and the observer is
        // removed when the view is destroyed.
        result.asLiveData().observe(
            fragment.viewLifecycleOwner,
            Observer<CalendarInfo?> { calendarInfo: CalendarInfo? ->
                if (calendarInfo?.days.isNullOrEmpty()) return@Observer
                // Null values and calendars without days were dropped just above, so only a
                // non-empty calendar is stored, and it is set before onCalendarInfoLoaded so the
                // callback can read it.
                fragment.calendarInfo = calendarInfo
                fragment.onCalendarInfoLoaded(true)
            },
        )
    }
}
