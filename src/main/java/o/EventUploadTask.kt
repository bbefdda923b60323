/*
 * Uploads stored events for one transport context and, in its companion, composes a poll panel.
 * EventUploadTask.run cleans the event store, then checks connectivity. When online, it loads
 * batches under the uploader's guard in a loop, sends each batch to the context's backend, and
 * records success, failure or the next call time. When offline, it hands the attempt back to
 * scheduling, and the callback runs on every exit. PollingPanel composes a column holding a
 * weighted pager box over a bottom box, reading and writing PollViewState flags to choose which
 * bars, submit button and options appear. Its group and node calls must stay balanced in reverse
 * order.
 */
package o

import androidx.compose.runtime.Composer
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.datatransport.runtime.backends.BackendResponse
import com.google.android.datatransport.runtime.synchronization.SynchronizationException

/**
 * One upload attempt for one transport context; attemptNumber is what gets passed on, as
 * attemptNumber + 1, whenever another attempt has to be scheduled.
 */
class EventUploadTask(
    private val uploader: Uploaders.Uploader,
    private val transportContext: TransportContext,
    private val attemptNumber: Int,
    private val callback: Runnable
) : Runnable {

    override fun run() {
        val uploader = this.uploader
        val transportContext = this.transportContext
        val attemptNumber = this.attemptNumber
        val callback = this.callback
        // The finally block runs on every path out of this try, including the early returns and
        // any exception, so callback runs once per run call.
        try {
            val guard = uploader.guard
            val eventStore = uploader.eventStore
            // The store cleanup happens before the connectivity check, so it runs even when the
            // device is offline.
            guard.runCriticalSection(EventStoreCleanup(eventStore))
            // activeNetworkInfo is null when there is no active network; both that case and a
            // network that is not connected fall through to the offline scheduling below.
            val activeNetworkInfo = (uploader.context.getSystemService("connectivity") as ConnectivityManager)
                .activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                // The registry lookup by backend name can give null; that case becomes a
                // FATAL_ERROR response for each batch instead of an exception.
                val backend = uploader.backendRegistry.get(transportContext.backendName())
                // Largest nextRequestWaitMillis seen from OK responses in this run; it starts at
                // 0, so a run with no OK response records a wait of 0.
                var maxNextRequestWaitMillis = 0L
                // Each pending check and batch load is its own critical section, so the guard is
                // not held while the backend call runs.
                while (uploader.guard.runCriticalSection(PendingEvents.HasPendingEvents(uploader, transportContext)) as Boolean) {
                    val events = uploader.guard.runCriticalSection(BatchLoading.LoadBatch(uploader, transportContext)) as Iterable<*>
                    // An empty batch returns straight away, which also skips RecordNextCallTime
                    // for this run.
                    if (!events.iterator().hasNext()) {
                        return
                    }
                    val response: BackendResponse
                    if (backend == null) {
                        // The -1 wait is never folded into the maximum, because only OK responses
                        // update it.
                        response = BackendResponseValue(BackendResponse.Status.FATAL_ERROR, -1L)
                    } else {
                        // Each stored PersistedEvent is unwrapped to its EventInternal; the cast
                        // throws if the batch holds any other type.
                        val eventList: MutableList<EventInternal> = ArrayList()
                        for (persistedEvent in events) {
                            eventList.add((persistedEvent as PersistedEvent).event())
                        }
                        response = backend.send(UploadRequest.Builder()
                            .setEvents(eventList).setExtras(transportContext.extras()).build())
                    }
                    // A transient error ends the run: the batch is recorded as failed with the
                    // wait gathered so far, and a new attempt is scheduled one number higher,
                    // leaving later batches for that attempt.
                    if (response.status == BackendResponse.Status.TRANSIENT_ERROR) {
                        uploader.guard.runCriticalSection(RecordFailure(uploader, events, transportContext, maxNextRequestWaitMillis))
                        uploader.workScheduler.schedule(transportContext, attemptNumber + 1, true)
                        return
                    }
                    // Every status other than TRANSIENT_ERROR, FATAL_ERROR included, goes through
                    // RecordSuccess, so a batch that could not be sent does not stop the loop.
                    uploader.guard.runCriticalSection(RecordSuccess(uploader, events))
                    if (response.status == BackendResponse.Status.OK) {
                        // Example: OK responses with waits 500 and 2000 leave 2000, which is the
                        // value RecordNextCallTime receives after the loop.
                        maxNextRequestWaitMillis = Math.max(maxNextRequestWaitMillis, response.nextRequestWaitMillis)
                    }
                }
                // Reached only when HasPendingEvents reports false, since every other way out of
                // the loop returns.
                uploader.guard.runCriticalSection(NextCallTimes.RecordNextCallTime(uploader, transportContext, maxNextRequestWaitMillis))
                return
            }
            // No connection: let the scheduler try again later
            uploader.guard.runCriticalSection(NetworkScheduling.ScheduleWhenOffline(uploader, transportContext, attemptNumber))
        } catch (e: SynchronizationException) {
            // A failed critical section schedules the next attempt through scheduleAttempt rather
            // than schedule, again with attemptNumber + 1.
            uploader.workScheduler.scheduleAttempt(transportContext, attemptNumber + 1)
        } finally {
            callback.run()
        }
    }

    companion object {
        /**
         * When state.isHidden is false, this composes a column: a weighted box holds the pager and
         * the optional bars, and a bottom box holds the submit button and the poll options.
         * Otherwise it emits only an empty group. changed, changed1 and defaults carry the
         * caller's parameter flags, and the function registers itself for recomposition at the
         * end.
         */
        @JvmStatic
        fun PollingPanel(
            modifier: Modifier,
            poll: Poll?,
            draft: MessageDraft?,
            isCompact: Boolean,
            state: PollViewState,
            pagerState: PagerState,
            onVote: (String, Boolean) -> Unit,
            onUriClick: (Uri) -> Unit,
            onTextChange: (String) -> Unit,
            onPollAction: (String) -> Unit,
            onSend: (String) -> Unit,
            onSubmit: () -> Unit,
            tabs: List<PollTab>,
            parentComposer: Composer,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            // The restart group opened here is closed by endRestartGroup at the end, and its scope
            // is what lets this function be re-invoked on its own.
            val composer = parentComposer.startRestartGroup(1456744245)
            // Bit 3 of the defaults mask means isCompact was left out
            val compact = if ((defaults and 8) != 0) false else isCompact
            // colors and strings are read once here and captured by the submit button lambdas
            // further down.
            val colors = composer.consume(ThemeLocals.colors()) as ThemeColors
            val strings = composer.consume(StringLocals.strings()) as Strings
            if (!state.isHidden.get()) {
                composer.startReplaceableGroup(1456744814)
                // The background takes the first entry of colors.backgrounds, so that list needs
                // at least one element.
                val columnModifier = Backgrounds.background(modifier, colors.backgrounds[0].color, Shapes.rectangle())
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.measurePolicy(Arrangement.top(), Alignment.Companion.start(), composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.density()) as Density
                val layoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as ViewConfiguration
                val columnFactory = ComposeUiNode.Companion.factory()
                val columnContent = Materializer.materializerOf(columnModifier)
                // The node may only be emitted into a UiApplier tree; any other applier is
                // rejected before startNode.
                if (composer.applier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                // On first composition the node is built from the factory; on later passes the
                // existing node is kept and only the updates below apply.
                if (composer.isInserting()) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                // Reusing is switched off while measure policy, density, layout direction and view
                // configuration are pushed into the node, then switched back on.
                composer.disableReusing()
                Updater.set(composer, columnPolicy, ComposeUiNode.Companion.setMeasurePolicy())
                Updater.set(composer, density, ComposeUiNode.Companion.setDensity())
                Updater.set(composer, layoutDirection, ComposeUiNode.Companion.setLayoutDirection())
                Updater.set(composer, viewConfiguration, ComposeUiNode.Companion.setViewConfiguration())
                composer.enableReusing()
                columnContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val columnScope: ColumnScope = ColumnScopeInstance
                var resultsIndex = 0
                var voteIndex = 0
                // Finds the Vote and Results positions; the last match wins, and a missing tab
                // leaves its index at 0. Example: [Results, Vote] gives resultsIndex 0 and
                // voteIndex 1; with no Vote tab, page 0 is treated as the vote page.
                tabs.forEachIndexed { tabIndex, tab ->
                    if (tab is PollTab.Vote) {
                        voteIndex = tabIndex
                    } else if (tab is PollTab.Results) {
                        resultsIndex = tabIndex
                    }
                }
                // With a null draft, showSubmit keeps whatever value it had before.
                if (draft != null) {
                    val canSubmit: Boolean
                    // Submit is offered only on the vote page, with non-empty text, no send in
                    // progress and no error.
                    if (voteIndex == pagerState.currentPage.get()) {
                        canSubmit = !draft.text.isNullOrEmpty() && !draft.isSending && draft.error == null
                    } else {
                        canSubmit = false
                    }
                    state.showSubmit.set(canSubmit)
                }
                val currentPage = pagerState.currentPage.get()
                // Viewing a tab clears its unseen flag; when both indexes are equal, for example
                // both 0, only voteTabUnseen is cleared.
                if (currentPage == voteIndex) {
                    state.voteTabUnseen.set(false)
                } else if (currentPage == resultsIndex) {
                    state.resultsTabUnseen.set(false)
                }
                // Weight 1 with fill lets the pager box take whatever column height the bottom box
                // leaves.
                val pagerBoxModifier = columnScope.weight(Sizes.fillMaxWidth(Modifier.Companion), 1.0f, true)
                composer.startReplaceableGroup(733328855)
                val pagerBoxPolicy = BoxLayout.measurePolicy(Alignment.Companion.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val pagerBoxDensity = composer.consume(CompositionLocals.density()) as Density
                val pagerBoxLayoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
                val pagerBoxViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as ViewConfiguration
                val pagerBoxFactory = ComposeUiNode.Companion.factory()
                val pagerBoxContent = Materializer.materializerOf(pagerBoxModifier)
                if (composer.applier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                if (composer.isInserting()) {
                    composer.createNode(pagerBoxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater.set(composer, pagerBoxPolicy, ComposeUiNode.Companion.setMeasurePolicy())
                Updater.set(composer, pagerBoxDensity, ComposeUiNode.Companion.setDensity())
                Updater.set(composer, pagerBoxLayoutDirection, ComposeUiNode.Companion.setLayoutDirection())
                Updater.set(composer, pagerBoxViewConfiguration, ComposeUiNode.Companion.setViewConfiguration())
                composer.enableReusing()
                pagerBoxContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val pagerBoxScope: BoxScope = BoxScopeInstance
                // Forward the caller's change flags to the pager's parameters
                val shiftedChanged = changed shr 9
                // stateFlags is kept so the header and input bars below receive the same state
                // bits.
                val stateFlags = shiftedChanged and 0x70
                PollPager.compose(null, state, pagerState, tabs, onUriClick, onTextChange, onPollAction, onSend, composer,
                    (shiftedChanged and 0x380) or (stateFlags or 0x1000) or (0xe000 and shiftedChanged)
                        or (shiftedChanged and 0x70000) or (0x380000 and shiftedChanged)
                        or (0x1c00000 and (changed1 shl 21)), 1)
                // The header at top centre and the input bar at bottom centre overlay the pager
                // inside the same box, and only while showTabs is true.
                if (state.showTabs.get()) {
                    composer.startReplaceableGroup(2084663036)
                    val headerModifier = pagerBoxScope.align(Modifier.Companion, Alignment.Companion.topCenter())
                    val barFlags = stateFlags or 0x200
                    PollHeaderBar.compose(headerModifier, state, poll, onPollAction, columnScope, composer,
                        ((changed shr 18) and 0x1c00) or barFlags or 0x6000)
                    PollInputBar.compose(pagerBoxScope.align(Modifier.Companion, Alignment.Companion.bottomCenter()),
                        state, draft, pagerState, voteIndex, columnScope, composer,
                        ((changed shr 6) and 0x1c00) or barFlags or 0x30000)
                    composer.endReplaceableGroup()
                } else {
                    // An empty group with its own key keeps the two branches' group structure
                    // apart when showTabs flips.
                    composer.startReplaceableGroup(2084663796)
                    composer.endReplaceableGroup()
                }
                // Closes, in reverse order, the two content groups, the pager box node and the two
                // groups opened before it.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.startReplaceableGroup(733328855)
                val bottomBoxModifier = Modifier.Companion
                val bottomBoxPolicy = BoxLayout.measurePolicy(Alignment.Companion.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val bottomBoxDensity = composer.consume(CompositionLocals.density()) as Density
                val bottomBoxLayoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
                val bottomBoxViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as ViewConfiguration
                val bottomBoxFactory = ComposeUiNode.Companion.factory()
                val bottomBoxContent = Materializer.materializerOf(bottomBoxModifier)
                if (composer.applier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startNode()
                if (composer.isInserting()) {
                    composer.createNode(bottomBoxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater.set(composer, bottomBoxPolicy, ComposeUiNode.Companion.setMeasurePolicy())
                Updater.set(composer, bottomBoxDensity, ComposeUiNode.Companion.setDensity())
                Updater.set(composer, bottomBoxLayoutDirection, ComposeUiNode.Companion.setLayoutDirection())
                Updater.set(composer, bottomBoxViewConfiguration, ComposeUiNode.Companion.setViewConfiguration())
                composer.enableReusing()
                bottomBoxContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val bottomBoxScope: BoxScope = BoxScopeInstance
                val showSubmit = state.showSubmit.get()
                val enterTransition = Transitions.defaultEnter()
                val exitTransition = Transitions.defaultExit()
                val submitAreaModifier = Paddings.paddingWithDefaults(Modifier.Companion,
                    Dimens.dp(16.0f), 0.0f, Dimens.dp(16.0f), Dimens.dp(16.0f), 2)
                // The submit area uses the default enter and exit transitions, is padded 16 dp on
                // three sides and 0 on one, and sits at the bottom centre of the bottom box.
                Animations.animatedVisibility(columnScope, showSubmit,
                    bottomBoxScope.align(submitAreaModifier, Alignment.Companion.bottomCenter()),
                    enterTransition, exitTransition, null,
                    ComposableLambdas.composableLambda(composer, -819890212,
                        { _: AnimatedVisibilityScope, buttonComposer: Composer, _: Int ->
                            val buttonModifier = Sizes.fillMaxWidth(Sizes.height(Modifier.Companion, ButtonDefaults.minHeight()))
                            val buttonColors = ButtonDefaults.buttonColors(colors.primary, colors.onPrimary,
                                Colors.withAlpha(colors.primary, 0.2f),
                                Colors.withAlpha(colors.onPrimary, 0.2f), buttonComposer, 0)
                            // The button stays disabled until an option is selected, meaning
                            // selectedOption is non-empty.
                            val enabled = state.selectedOption.get().length > 0
                            val onClick = onSubmit
                            // onSubmit is wrapped in a remembered RetryAction that is rebuilt only
                            // when onSubmit changes or nothing is stored yet, so the button gets
                            // the same click object across recompositions.
                            buttonComposer.startReplaceableGroup(1157296644)
                            val clickChanged = buttonComposer.changed(onClick)
                            var rememberedClick = buttonComposer.rememberedValue()
                            if (clickChanged || rememberedClick === Composer.Empty) {
                                rememberedClick = RetryAction(onClick)
                                buttonComposer.updateRememberedValue(rememberedClick)
                            }
                            buttonComposer.endReplaceableGroup()
                            @Suppress("UNCHECKED_CAST")
                            Buttons.button(rememberedClick as () -> Unit, buttonModifier, enabled, null, null, null, null,
                                buttonColors, null,
                                ComposableLambdas.composableLambda(buttonComposer, -819891495,
                                    SubmitButtonBlock(state, strings)), buttonComposer, 805306368, 376)
                        }), composer, 1600518, 16)
                // The options appear only while the submit area is hidden and a poll exists,
                // sliding in and out vertically through ToIntConverter and ToIntConverterAlt.
                Animations.animatedVisibility(columnScope, !state.showSubmit.get() && poll != null, null,
                    Transitions.slideInVertically(ToIntConverter),
                    Transitions.slideOutVertically(ToIntConverterAlt), null,
                    ComposableLambdas.composableLambda(composer, -819888327,
                        { _: AnimatedVisibilityScope, optionsComposer: Composer, _: Int ->
                            val isEnabled = if (poll == null) false else poll.isEnabled
                            PollOptions.compose(null, state, onVote, isEnabled, compact, false, optionsComposer,
                                ((changed shr 9) and 0x70) or ((changed shr 12) and 0x380) or ((changed shl 3) and 0xe000),
                                33)
                        }), composer, 1572870, 18)
                // Closes the bottom box's content groups, its node and the two groups opened for
                // it.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // Then come the column's content groups, its node and its remaining groups,
                // matching the openings at the top of this branch.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            } else {
                // When hidden, an empty group with its own key stands in the panel's place.
                composer.startReplaceableGroup(1456749953)
                composer.endReplaceableGroup()
            }
            val scope = composer.endRestartGroup()
            // A null scope means nothing can trigger a restart, so no update lambda is registered.
            if (scope != null) {
                // Recompose with the same arguments when the scope is invalidated
                scope.updateScope { nextComposer: Composer, _: Int ->
                    PollingPanel(modifier, poll, draft, compact, state, pagerState, onVote, onUriClick, onTextChange,
                        onPollAction, onSend, onSubmit, tabs, nextComposer, changed or 1, changed1, defaults)
                }
            }
        }
    }
}
