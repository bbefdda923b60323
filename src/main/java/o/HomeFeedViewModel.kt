package o

import app.AnalyticsProperty
import app.EventTracker
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.NavDoc
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The home feed's state: its nav doc (the fragment's "nav_doc" argument), the blocks its data
 * source loaded page by page, the search, and the block actions it runs.
 */
class HomeFeedViewModel(
    val navDoc: NavDoc?,
    val eventSession: EventSession = EventSession.current(),
    private val executor: AppScriptsExecutor = DependencyContainer.sequence
) : ViewModel() {

    /** Makes the model from the fragment's arguments. */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            HomeFeedViewModel(handle.get<NavDoc>("nav_doc")) as T
    }

    val uiState: MutableState<HomeFeedUiState> = mutableStateOf(HomeFeedUiState())

    /** Set once the first page has loaded, so the screen doesn't load again when it restarts. */
    val isLoaded = AtomicBoolean(false)

    var sourceLoader: SourceLoader? = null

    var loadJob: Job? = null

    /** The "page" param of the page after the last one loaded; null when there is none. */
    var nextPage: Any? = null

    /** The first page's param, which a new search starts from again. */
    private val firstPage: Any? = navDoc?.dataSource?.params?.get("page")

    /**
     * Loads a page of blocks from the data source: with [append] after the blocks shown, else in
     * their place. A failed load shows its error and keeps the blocks.
     */
    suspend fun loadBlocks(append: Boolean) {
        val loader = sourceLoader ?: return
        loader.load<JsonNode>(isHome = false, cache = !append)
            .catch { e ->
                uiState.value = uiState.value.copy(error = e.message ?: e.toString(), isLoading = false, isRefreshing = false)
            }
            .collect { response ->
                val root = if (response.has("response")) response.path("response") else response
                val blocks = (if (root.isArray) root else root.path("blocks")).mapNotNull { FeedBlocks.fromJson(it) }
                val next = root.path("next_page")
                nextPage = when {
                    next.isNumber -> next.numberValue()
                    next.isTextual -> next.asText()
                    else -> null
                }
                uiState.value = uiState.value.copy(
                    blocks = if (append) uiState.value.blocks.orEmpty() + blocks else blocks,
                    error = null,
                    isLoading = false,
                    isRefreshing = false
                )
                isLoaded.set(true)
            }
    }

    /** Shows the first page of the blocks that match [query]; an empty query shows them all again. */
    fun search(query: String) {
        val params = navDoc?.dataSource?.params ?: return
        if (query.isEmpty()) params.remove("search") else params["search"] = query
        params["page"] = firstPage
        uiState.value = uiState.value.copy(blocks = null, error = null, isLoading = true, isRefreshing = false)
        loadJob?.cancel()
        loadJob = viewModelScope.launch { loadBlocks(false) }
    }

    /**
     * Runs a block's action ([value] names the part of the block that ran it). A "block" in the
     * script's result takes the place of the block.
     */
    fun executeAction(blockId: String, value: String, action: AppScriptInfo?) {
        if (action == null) return
        viewModelScope.launch {
            val result = executor.executeAppScriptFlow<JsonNode>(action)
                .flowOn(executor.dispatcher)
                .catch { }
                .firstOrNull() ?: return@launch
            val updated = result.path("block").takeIf { it.isObject }?.let { FeedBlocks.fromJson(it) } ?: return@launch
            uiState.value = uiState.value.copy(blocks = uiState.value.blocks?.map { if (it.id == blockId) updated else it })
        }
    }

    /**
     * Records a click on the feed's [elementId] under the event [name], for the feed's nav doc and
     * the app script the click runs.
     */
    fun trackEvent(name: String, elementId: String, info: AppScriptInfo) {
        val event = PrireRoAnalyticsEvent(name, navDoc?.id ?: elementId, navDoc?.navtype)
        event.setProperty(object : AnalyticsProperty() {
            val element = elementId
            val action = info.path
        })
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack()) {
            EventTracker.instance.track(event)
        }
    }

    /** The write-a-post block's click: recorded, then its app script runs. */
    fun launchWriteAPost(name: String, elementId: String, info: AppScriptInfo) {
        trackEvent(name, elementId, info)
        executor.executeAppScript(info)
    }
}
