/*
 * Holds a list of blocks in one observable ListState and replaces that state with a modified copy
 * on every change. Changes arrive by three paths. search starts a source load, sendAppScript runs
 * a script and writes its result into one block, and events collected from construction onward are
 * dispatched by type to insert, remove, update or append blocks, set refreshing, or reload. A
 * target names either this list (matched to navDoc's id ignoring case) or a block, matched by its
 * own id or by one of its periods. ConsumeFling absorbs leftover fling motion on chosen axes, and
 * Loader builds the presenter with its default dependencies.
 */
package o

import android.os.Bundle
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every dependency except callback defaults to an Injector lookup, so Loader only has to pass the
 * callback.
 */
class BlocksListPresenter(
    val descriptor: ListDescriptor = Injector.listDescriptor(),
    private val executor: AppScriptsExecutor = Injector.executor(),
    events: EventSource = Injector.eventSource(),
    callback: ViewModelCallback,
) : ListViewModelBase<BlocksListNavDoc>(callback) {

    private var pending: Any? = null
    private var loader: SourceLoader? = null
    /**
     * Holds the job from the latest load started by search or a reload trigger, and is overwritten
     * each time a new load starts.
     */
    private var searchJob: Job? = null

    /**
     * Event collection lives as long as viewModelScope, and every event passes through
     * handleEvent.
     */
    init {
        events.events
            .onEach { handleEvent(it) }
            .launchIn(viewModelScope)
    }

    private val mapper = ObjectMapperFactory.getObjectMapper()
    /**
     * Read once at construction, so navDoc must already be non-null here. search and reload
     * triggers write this value back, so each load restarts from the page the presenter was opened
     * with.
     */
    val page = navDoc!!.dataSource?.params?.get("page")
    /**
     * Starts as a default ListState. Every change below assigns a copy, so observers always
     * receive a new value.
     */
    val state = floatState(ListState(), null)

    /**
     * With append false, the current blocks are cleared and loading is shown. With append true,
     * the blocks are kept and refreshing is shown instead.
     */
    fun search(query: String, append: Boolean = false) {
        navDoc!!.dataSource.params["search"] = query
        navDoc!!.dataSource.params["page"] = page

        if (!append) {
            state.value = state.value.copy(blocks = null, error = null, loading = true, refreshing = false)
        } else {
            state.value = state.value.copy(error = null, loading = false, refreshing = true)
        }

        searchJob = viewModelScope.launch {
            sourceLoadCoroutine(this@BlocksListPresenter)
        }
    }

    /**
     * A null info makes the call do nothing.
     */
    fun sendAppScript(target: String, action: String, info: AppScriptInfo?) {
        if (info == null)
            return

        viewModelScope.launch {
            // Errors are swallowed by catch, so a failing script gives a null result and the state
            // is left unchanged. Only the first emission is used.
            val result = executor.executeAppScriptFlow<Any>(info)
                .flowOn(executor.dispatcher)
                .catch { }
                .firstOrNull()

            if (result != null) {
                // The block with id target is patched unless the result is a map with "ok" equal
                // to true. For example, {"ok": false} or a plain string result patches the block,
                // while {"ok": true} leaves it unchanged.
                if ((result as? Map<String, Any?>)?.get("ok") != true) {
                    state.value = state.value.copy(
                        blocks = state.value.blocks?.map {
                            if (it.id == target) it.withUpdate(action, result) else it
                        }
                    )
                }
            }
        }
    }

    /**
     * Acts only when target equals this list's id. The converted blocks are added after the
     * existing ones, and one ActionLabel is added, using an empty string when "action_label" is
     * missing.
     */
    private fun replaceBlocks(targetValue: String?, event: ActionEvent) {
        val target = targetValue ?: return

        if (navDoc!!.id.equals(target, ignoreCase = true)) {
            val payloadBlocks = event.payload["blocks"] as? ArrayList<*> ?: return
            // Conversion is all-or-nothing: one element that fails to convert drops the whole
            // batch.
            val blocks: List<BlockInfo>? = runCatching {
                payloadBlocks.map { mapper.convertValue(it, BlockInfo::class.java) }
            }.getOrNull()
            if (blocks != null) {
                state.value = state.value.copy(
                    blocks = (state.value.blocks?.toMutableList() ?: mutableListOf())
                        .apply { addAll(blocks.map { it.toBlockItem() }) },
                    actions = state.value.actions + ActionLabel(event.payload["action_label"] as? String ?: "")
                )
            }
        }
    }

    private fun handleEvent(event: ActionEvent) {
        val target = event.payload["target"] as? String

        when (event.type) {
            "blocks:insert" -> {
                if (target != null) {
                    if (!navDoc!!.id.equals(target, ignoreCase = true)) {
                        val inlineBlock = runCatching {
                            mapper.convertValue(event.payload["block"], InlineBlockInfo::class.java)
                        }.getOrNull()

                        if (inlineBlock != null) {
                            // A block whose own id matches is tried first. Only when no id matches
                            // does the search fall back to the first block with a matching period.
                            if (state.value.blocks.orEmpty().any { it.id == target }) {
                                val block = state.value.blocks?.find { it.id == target }

                                if (block != null) {
                                    state.value = state.value.copy(
                                        blocks = state.value.blocks
                                            ?.toMutableList()
                                            ?.apply {
                                                // indexOf finds the block here because it was just
                                                // taken from this same list.
                                                this[indexOf(block)] = block.replace(inlineBlock.id, inlineBlock)
                                            }
                                    )
                                }
                            } else if (state.value.blocks.orEmpty()
                                    .any { it.periods.any { period -> period.matches(target) } }) {
                                val block = state.value.blocks
                                    .orEmpty()
                                    .find { it.periods.any { period -> period.matches(target) } }

                                if (block != null) {
                                    val scheduling = block.periods.find {
                                        it.matches(target)
                                    }

                                    if (scheduling != null) {
                                        state.value = state.value.copy(
                                            blocks = state.value.blocks
                                                ?.toMutableList()
                                                ?.apply {
                                                    this[indexOf(block)] =
                                                        block.replaceWith(scheduling.name, inlineBlock)
                                                }
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        val addTo = event.payload["add_to"] as? String
                        // Only "bottom" (in any case) appends. A missing or different add_to
                        // inserts at index 0, so "BOTTOM" gives index size and "top" gives 0.
                        val insertAtBottom = addTo?.equals("bottom", ignoreCase = true) == true

                        // When "blocks" is present it takes precedence. If the current blocks are
                        // null, the result stays null and nothing is inserted.
                        event.payload["blocks"]?.let { blocksValue ->
                            runCatching {
                                mapper.convertValue(blocksValue, object : TypeReference<List<BlockInfo>>() {})
                            }.getOrNull()?.let { blocks ->
                                state.value = state.value.copy(
                                    blocks = state.value.blocks?.toMutableList()?.apply {
                                        // With insertAtBottom the new blocks go in at size, which
                                        // is after the current last item, so they end up at the
                                        // bottom of the list.
                                        val index = if (insertAtBottom) size else 0
                                        addAll(index, blocks.map { it.toBlockItem() })
                                    }
                                )
                                // This return is non-local, through the inline lets, so it leaves
                                // handleEvent and skips the single-"block" path below.
                                return
                            }
                        }

                        event.payload["block"]?.let { blockValue ->
                            runCatching {
                                mapper.convertValue(blockValue, object : TypeReference<BlockInfo>() {})
                            }.getOrNull()?.let { block ->
                                state.value = state.value.copy(
                                    blocks = state.value.blocks?.toMutableList()?.apply {
                                        val index = if (insertAtBottom) size else 0
                                        add(index, block.toBlockItem())
                                    }
                                )
                            }
                        }
                    }
                }
            }
            "blocks:remove" -> if (target != null) {
                // The result is -1 when no block id matches and null when there are no blocks. A
                // null result takes the else branch, where the null list is left as it is.
                val simpleBlockIndex = state.value.blocks?.indexOfFirst { it.id == target }
                // With no id match, the first block having a matching period is replaced by its
                // removed(target) form.
                if (simpleBlockIndex == -1) {
                    state.value.blocks?.find {
                        it.periods.any { it.matches(target) }
                    }?.let { parentBlock ->
                        val blocks = state.value.blocks.orEmpty()
                        state.value = state.value.copy(
                            blocks = blocks.toMutableList().apply {
                                this[blocks.indexOf(parentBlock)] = parentBlock.removed(target)
                            }
                        )
                    }
                } else {
                    state.value = state.value.copy(
                        blocks = state.value.blocks?.toMutableList()?.apply {
                            simpleBlockIndex?.let { removeAt(it) }
                        }
                    )
                }
            }
            "blocks:new-content" -> replaceBlocks(target, event)
            "blocks:update" -> {
                if (target != null) {
                    // The first block matches if either its id or any of its periods equals the
                    // target.
                    val block = state.value.blocks?.firstOrNull {
                        it.id == target || it.periods.any { it.matches(target) }
                    }

                    if (block != null) {
                        (event.payload["updates"] as? Map<*, *>)?.let { updates ->
                            val content = updates["content"] as? Map<*, *>
                            val actions = updates["actions"] as? Map<*, *>
                            state.value = state.value.copy(
                                blocks = state.value.blocks?.toMutableList()?.apply {
                                    this[indexOf(block)] = block.update(target, content, actions, mapper)
                                }
                            )
                        }
                    }
                }
            }
            "set-loading" -> {
                // Only an event aimed at this list counts. The value sets refreshing, not loading,
                // and a value that cannot convert to Boolean is ignored.
                if (target != null && navDoc!!.id.equals(target, ignoreCase = true)) {
                    val loading = runCatching {
                        mapper.convertValue(event.payload["value"], Boolean::class.java)
                    }.getOrNull()

                    if (loading != null) {
                        state.value = state.value.copy(refreshing = loading)
                    }
                }
            }
            "reload-with" -> {
                // The target is only compared; no reload is started for this event.
                if (target != null && navDoc!!.id.equals(target, ignoreCase = true)) {
                }
            }
            else -> {
                // Any other event type starts a reload when it appears in any of the three trigger
                // sets. The reload first resets "page" to its initial value.
                navDoc!!.dataSource.let { dataSource ->
                    if (dataSource.reloadTriggers.let { triggers ->
                            triggers.fpTypes.contains(event.type) ||
                                triggers.docIds.contains(event.type) ||
                                triggers.timersAndInAppNotices.contains(event.type)
                        }) {
                        dataSource.params["page"] = page
                        searchJob = viewModelScope.launch { sourceLoadCoroutine(this@BlocksListPresenter) }
                    }
                }
            }
        }
    }

    /**
     * A nested scroll connection that takes all leftover fling velocity and fling scroll on the
     * enabled axes and none on the disabled ones.
     */
    class ConsumeFling(
        private val consumeHorizontal: Boolean = false,
        private val consumeVertical: Boolean = false
    ) : NestedFlingConnection {
        /**
         * Returning the available velocity on an axis reports it as consumed. For example, with
         * only consumeVertical true and available (120, -800), the result is (0, -800).
         */
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            val x = if (consumeHorizontal) available.velocityX else 0f
            val y = if (consumeVertical) available.velocityY else 0f

            return Velocity(x, y)
        }

        /**
         * Scroll with any other source is passed on untouched.
         */
        override fun onPostScroll(consumed: Offset, available: Offset, source: ScrollSource): Offset {
            // Only scroll left over from a fling is consumed.
            return if (source == ScrollSource.Fling) {
                val x = if (consumeHorizontal) available.offsetX else 0f
                val y = if (consumeVertical) available.offsetY else 0f

                Offset(x, y)
            } else {
                Offset.Zero
            }
        }

        /**
         * Nothing is taken before the child, so the child always flings first.
         */
        override suspend fun onPreFling(available: Velocity): Velocity {
            return Velocity.Zero
        }

        /**
         * Nothing is taken before the child scrolls, so this connection only ever acts on
         * leftovers.
         */
        override fun onPreScroll(available: Offset, source: ScrollSource): Offset {
            return Offset.Zero
        }
    }

    /**
     * A factory that creates BlocksListPresenter instances using only the callback it receives.
     */
    class Loader(
        owner: SavedStateOwner,
        defaultArgs: Bundle?
    ) : StateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            callback: ViewModelCallback
        ): T {
            // key and modelClass are not used. The cast assumes the requested type is
            // BlocksListPresenter or one of its supertypes.
            return BlocksListPresenter(callback = callback) as T
        }
    }
}
