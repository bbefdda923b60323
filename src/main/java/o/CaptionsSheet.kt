/*
 * Lays out a captions bottom sheet with Jetpack Compose, and the enclosing class holds a
 * scheduling step that marks items failed and books the next run. captionsSheet builds a column
 * with captionsHeader at the top and a scrollable box below holding captionsOptions, which draws
 * one captionOption row for turning captions off and one per CaptionTrack. The composables share
 * state only through CaptionsState: sheetVisible is cleared by the close button and by choosing a
 * track, and captionsEnabled decides which row shows the check mark. Track choices reach the
 * player through PlayerRepository.instance(). Each composable registers itself through updateScope
 * so the runtime can rerun it alone with the same arguments.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.exoplayer2.ExoPlayer
import com.prirero.vibaa17.R

/**
 * A Guard.Section whose single step reports a failure for viewModel and then books target again
 * after delayMillis on the scheduler's clock. The composables in the companion object use none of
 * these fields.
 */
class CaptionsSheet(
    private var state: EventScheduling.Scheduler,
    private var viewModel: Iterable<*>,
    private var target: ScheduleTarget,
    private var delayMillis: Long,
) : Guard.Section {

    /**
     * Always returns null, so a caller gets no value from this section. It only has side effects
     * on state.store.
     */
    override fun execute(): Any? {
        // Marks the items as failed before the next run is booked, so the store holds the failure
        // by the time scheduleNext sees the target.
        state.store.markFailed(viewModel)
        // The next time is the clock's current reading plus the delay. For example, a now() of
        // 1000 and a delayMillis of 500 books the target at 1500. Very large delays can overflow
        // Long addition.
        state.store.scheduleNext(target, state.clock.now() + delayMillis)
        return null
    }

    companion object {

        /**
         * Entry composable for the sheet. modifier is applied to the outer column, description
         * supplies the flags the sheet reads and writes, and list is handed unchanged to
         * captionsOptions. sheetState is passed on to captionsHeader and to the restart lambda.
         */
        @JvmStatic
        fun captionsSheet(
            modifier: Modifier,
            sheetState: BottomSheet.State,
            description: CaptionsState,
            list: List<CaptionTrack>,
            outerComposer: Composer,
            changed: Int,
        ) {
            // Every start call below must be matched by its end call in reverse order up to
            // endRestartGroup. If the nesting breaks, the composer's slot table falls out of step
            // with the tree.
            val composer = outerComposer.startRestartGroup(1857181023)
            // Keeps only the modifier's three-bit slot of the changed mask. The lowest bit is the
            // force flag, and the parameters take bits 1-3, 4-6, 7-9 and 10-12 in order.
            val modifierFlags = changed and 0xe
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement.top()
            val columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement, Alignment.start(), composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.localDensity()) as Density
            val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
            val factory = ComposeUiNode.nodeFactory()
            val columnContent = Materializer.materializerOf(modifier)
            // The shifted modifier bits land at bit 13 or higher, which the 0x1c00 mask removes.
            // columnFlags is therefore 6 for any changed value, and the materializer below
            // receives 0.
            val columnFlags = ((((modifierFlags shl 3) and 0x70) shl 9) and 0x1c00) or 6
            // Aborts composition with IllegalStateException when the current applier is not an
            // Applier. That must happen before any node is created.
            if (composer.applier() !is Applier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On first composition a new layout node is built from the factory. On later passes
            // the existing node is reused and only its properties are rewritten below.
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Writes the measure policy and the ambient density, layout direction and view
            // configuration onto the node. Updater.set only touches the node when a value differs
            // from what it holds.
            Updater.set(composer, columnPolicy, ComposeUiNode.measurePolicySetter())
            Updater.set(composer, density, ComposeUiNode.densitySetter())
            Updater.set(composer, layoutDirection, ComposeUiNode.layoutDirectionSetter())
            Updater.set(composer, viewConfiguration, ComposeUiNode.viewConfigurationSetter())
            composer.enableReusing()
            // Applies the outer modifier to the column node before any children are emitted.
            columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, (columnFlags shr 3) and 0x70)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // With columnFlags at 6, (6 shr 9) is 0, so this test never equals 2 and the column
            // content is always entered.
            if ((((columnFlags shr 9) and 0xe) and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // As with columnFlags, the shift leaves nothing of modifierFlags, so scopeFlags is
                // 6. Because 6 and 0xe is not zero, checkedFlags stays 6, and (6 and 0x5b) xor
                // 0x12 is 0x10, so the next skip test also fails.
                val scopeFlags = ((modifierFlags shr 6) and 0x70) or 6
                val columnScope = ColumnScopeInstance as ColumnScope
                val checkedFlags = if ((scopeFlags and 0xe) == 0) {
                    scopeFlags or (if (composer.changed(columnScope)) 4 else 2)
                } else {
                    scopeFlags
                }
                if (((checkedFlags and 0x5b) xor 0x12) == 0 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The close lambda is remembered and keyed on description. It is rebuilt only
                    // when a different CaptionsState arrives or nothing is stored yet
                    // (Composer.Empty), so the header keeps seeing the same instance across
                    // passes.
                    composer.startReplaceableGroup(1157296644)
                    val descriptionChanged = composer.changed(description)
                    var onClose: Any? = composer.rememberedValue()
                    if (descriptionChanged || onClose === Composer.Empty) {
                        val closeSheet: () -> Unit = { description.sheetVisible.setValue(false) }
                        onClose = closeSheet
                        composer.updateRememberedValue(onClose)
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    captionsHeader(sheetState, onClose as () -> Unit, composer, 8)
                    // weight with fill set to true gives the box all height left under the header,
                    // and verticalScroll lets the options scroll when they are taller than that
                    // space. Only a ColumnScope can build the weight modifier, which is why
                    // columnScope is used.
                    val scrollModifier = Scrolling.verticalScroll(
                        columnScope.weight(Modifier, 1.0f, true),
                        Scrolling.rememberScrollState(composer)
                    )
                    composer.startReplaceableGroup(733328855)
                    // The box uses top-start alignment and does not propagate minimum constraints.
                    // Its node is created or reused in the same way as the column above.
                    val boxPolicy = BoxLayout.rememberBoxMeasurePolicy(Alignment.topStart(), false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val boxDensity = composer.consume(CompositionLocals.localDensity()) as Density
                    val boxLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                    val boxViewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                    val boxFactory = ComposeUiNode.nodeFactory()
                    val boxContent = Materializer.materializerOf(scrollModifier)
                    if (composer.applier() !is Applier<*>) {
                        throw IllegalStateException("Invalid applier")
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(boxFactory)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    Updater.set(composer, boxPolicy, ComposeUiNode.measurePolicySetter())
                    Updater.set(composer, boxDensity, ComposeUiNode.densitySetter())
                    Updater.set(composer, boxLayoutDirection, ComposeUiNode.layoutDirectionSetter())
                    Updater.set(composer, boxViewConfiguration, ComposeUiNode.viewConfigurationSetter())
                    composer.enableReusing()
                    boxContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-2137368960)
                    // Shifts description's slot (bits 7-9) into captionsOptions' first slot,
                    // because description is that function's first parameter.
                    captionsOptions(description, list, composer, ((changed shr 6) and 0xe) or 0x40)
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // These end calls close, in reverse, the groups and the node that were opened for the
            // column at the top.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            // endRestartGroup returns null when nothing read during this pass can trigger a
            // recompose. Otherwise the lambda reruns this function with the same arguments, and
            // the lowest bit is set in changed.
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    captionsSheet(modifier, sheetState, description, list, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Draws the sheet's top part in a full-width column: a drag handle, a title row with a
         * close button, and a thin divider. It reads colors and strings from ThemeLocals and
         * StringLocals.
         */
        @JvmStatic
        fun captionsHeader(
            sheetState: BottomSheet.State,
            onClose: () -> Unit,
            outerComposer: Composer,
            changed: Int,
        ) {
            val composer = outerComposer.startRestartGroup(-1762819970)
            // Only onClose's slot (0x70) is checked. When the caller has not filled it in, 32
            // marks onClose as different and 16 marks it as the same as in the last pass.
            val flags = if ((changed and 0x70) == 0) {
                (if (composer.changed(onClose)) 32 else 16) or changed
            } else {
                changed
            }
            // The body is skipped only when the force bit is clear, onClose's slot reports the
            // same value and the composer allows skipping. For example, flags of 0x18 masked with
            // 0x51 gives 0x10, and xor 0x10 gives 0, so the body is skipped.
            if ((0x10 xor (flags and 0x51)) == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // Theme colors and strings are read once per pass and captured by the icon lambda
                // below.
                val themeColors = composer.consume(ThemeLocals.localThemeColors()) as ThemeColors
                val strings = composer.consume(StringLocals.localStrings()) as Strings
                val columnModifier = Sizing.fillMaxWidth(Modifier)
                composer.startReplaceableGroup(-483455358)
                val arrangement = Arrangement.top()
                val columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement, Alignment.start(), composer)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity()) as Density
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                val factory = ComposeUiNode.nodeFactory()
                val columnContent = Materializer.materializerOf(columnModifier)
                if (composer.applier() !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater.set(composer, columnPolicy, ComposeUiNode.measurePolicySetter())
                Updater.set(composer, density, ComposeUiNode.densitySetter())
                Updater.set(composer, layoutDirection, ComposeUiNode.layoutDirectionSetter())
                Updater.set(composer, viewConfiguration, ComposeUiNode.viewConfigurationSetter())
                composer.enableReusing()
                columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val columnScope = ColumnScopeInstance as ColumnScope
                // Drag handle: a rounded 80 x 4 bar centered above the title
                BoxLayout.box(
                    Background.background(
                        Sizing.width(
                            Sizing.height(
                                Padding.padding(
                                    columnScope.align(Modifier, Alignment.centerHorizontally()),
                                    Dps.of(8.0f)
                                ),
                                Dps.of(4.0f)
                            ),
                            Dps.of(80.0f)
                        ),
                        themeColors.colors[0].color,
                        Shapes.roundedCorner(50) as Shape
                    ),
                    composer,
                    0
                )
                // The title row spans the full width and is one touch target tall. The title and
                // the close button share a single box, so the title stays centered whatever the
                // button's width.
                val titleRowModifier = Sizing.height(Sizing.fillMaxWidth(Modifier), Dimens.touchTargetSize())
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberBoxMeasurePolicy(Alignment.topStart(), false, composer)
                composer.startReplaceableGroup(-1323940314)
                val boxDensity = composer.consume(CompositionLocals.localDensity()) as Density
                val boxLayoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val boxViewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                val boxFactory = ComposeUiNode.nodeFactory()
                val boxContent = Materializer.materializerOf(titleRowModifier)
                if (composer.applier() !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                Updater.set(composer, boxPolicy, ComposeUiNode.measurePolicySetter())
                Updater.set(composer, boxDensity, ComposeUiNode.densitySetter())
                Updater.set(composer, boxLayoutDirection, ComposeUiNode.layoutDirectionSetter())
                Updater.set(composer, boxViewConfiguration, ComposeUiNode.viewConfigurationSetter())
                composer.enableReusing()
                boxContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val boxScope = BoxScopeInstance as BoxScope
                // BoxScope.align positions each child within the box on its own: the title at the
                // center and the button at centerEnd.
                val titleModifier = boxScope.align(Modifier, Alignment.center())
                Texts.text(
                    strings.get("captions.title"), titleModifier, themeColors.colors[0].color, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 64, 65528
                )
                // The icon content skips itself when its own changed bits report nothing new and
                // the composer allows skipping. It is wrapped by composableLambda below, which
                // gives it a restartable group of its own.
                val closeIcon: (Composer, Int) -> Unit = { iconComposer, iconChanged ->
                    if (((iconChanged and 0xb) xor 2) == 0 && iconComposer.isSkipping()) {
                        iconComposer.skipToGroupEnd()
                    } else {
                        Icons.icon(
                            ComposeSupport.painterResource(R.drawable.close, iconComposer), "close", null,
                            themeColors.colors[0].color, iconComposer, 56, 4
                        )
                    }
                }
                // onClose's slot is shifted from bits 4-6 into the button's first slot because
                // onClose is iconButton's first parameter. A click therefore runs the remembered
                // lambda that hides the sheet.
                @Suppress("UNCHECKED_CAST")
                IconButtons.iconButton(
                    onClose,
                    boxScope.align(Modifier, Alignment.centerEnd()),
                    false,
                    null,
                    ComposeSupport.composableLambda(composer, -819893213, closeIcon) as (Composer, Int) -> Unit,
                    composer,
                    ((flags shr 3) and 0xe) or 0x6000,
                    12
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                // The divider sits under the title row, inside the outer column. Its color comes
                // from a different theme entry than the handle and the title.
                Dividers.divider(null, themeColors.colors[2].color, Dps.of(0.5f), 0.0f, composer, 384, 9)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            val scope = composer.endRestartGroup()
            // Reruns the header alone with the same sheetState and onClose when state it read
            // changes.
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    captionsHeader(sheetState, onClose, nextComposer, changed or 1)
                }
            }
        }

        /**
         * Lists a row to turn captions off and then one row per track, in list order. This
         * function has no skip test, so its body runs on every pass that reaches it.
         */
        @JvmStatic
        fun captionsOptions(
            description: CaptionsState,
            list: List<CaptionTrack>,
            outerComposer: Composer,
            changed: Int,
        ) {
            val composer = outerComposer.startRestartGroup(1063584972)
            // The off action is remembered and keyed on description. It clears captionsEnabled,
            // then removes the player's text track overrides, so the player goes back to its
            // default text selection.
            composer.startReplaceableGroup(1157296644)
            val descriptionChanged = composer.changed(description)
            var rememberedDisable: Any? = composer.rememberedValue()
            if (descriptionChanged || rememberedDisable === Composer.Empty) {
                // PlayerRepository.instance() is only called when the lambda runs, so a repository
                // that is not set up throws at click time, not during composition. captionsEnabled
                // has already been set to false by then.
                val disableCaptions: () -> Unit = {
                    description.captionsEnabled.setValue(false)
                    val repository = PlayerRepository.instance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    val player: ExoPlayer = repository.playback.exoPlayer
                    // 3 is the text track type
                    player.setTrackSelectionParameters(
                        player.getTrackSelectionParameters().buildUpon().clearOverridesOfType(3).build()
                    )
                }
                rememberedDisable = disableCaptions
                composer.updateRememberedValue(rememberedDisable)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onDisable = rememberedDisable as () -> Unit
            // The select action is remembered in its own group under the same key. It sets
            // captionsEnabled to true before asking the playback to select the track, and it does
            // not hide the sheet.
            composer.startReplaceableGroup(1157296644)
            val descriptionChangedAgain = composer.changed(description)
            var rememberedSelect: Any? = composer.rememberedValue()
            if (descriptionChangedAgain || rememberedSelect === Composer.Empty) {
                val selectTrack: (CaptionTrack) -> Unit = { track ->
                    description.captionsEnabled.setValue(true)
                    val repository = PlayerRepository.instance()
                        ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                    repository.playback.selectCaption(track)
                }
                rememberedSelect = selectTrack
                composer.updateRememberedValue(rememberedSelect)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val onTrackSelected = rememberedSelect as (CaptionTrack) -> Unit
            // The options column uses a plain Modifier. Its width and height come from the
            // scrolling box that captionsSheet places around it.
            composer.startReplaceableGroup(-483455358)
            val columnModifier = Modifier
            val arrangement = Arrangement.top()
            val columnPolicy = ColumnLayout.columnMeasurePolicy(arrangement, Alignment.start(), composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.localDensity()) as Density
            val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
            val factory = ComposeUiNode.nodeFactory()
            val columnContent = Materializer.materializerOf(columnModifier)
            if (composer.applier() !is Applier<*>) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.isInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, columnPolicy, ComposeUiNode.measurePolicySetter())
            Updater.set(composer, density, ComposeUiNode.densitySetter())
            Updater.set(composer, layoutDirection, ComposeUiNode.layoutDirectionSetter())
            Updater.set(composer, viewConfiguration, ComposeUiNode.viewConfigurationSetter())
            composer.enableReusing()
            columnContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // The "captions.disable" string labels the first row. That row shows as selected
            // exactly when captions are turned off.
            val disableLabel = (composer.consume(StringLocals.localStrings()) as Strings).get("captions.disable")
            val captionsEnabled = description.captionsEnabled.value() as Boolean
            composer.startReplaceableGroup(1157296644)
            // The click wrapper is keyed on onDisable's identity. While description stays the
            // same, onDisable is the same remembered instance, so the wrapper is reused too.
            val onDisableChanged = composer.changed(onDisable)
            var rememberedDisableClick: Any? = composer.rememberedValue()
            if (onDisableChanged || rememberedDisableClick === Composer.Empty) {
                val disableClick: () -> Unit = { onDisable.invoke() }
                rememberedDisableClick = disableClick
                composer.updateRememberedValue(rememberedDisableClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            captionOption(disableLabel, !captionsEnabled, rememberedDisableClick as () -> Unit, composer, 0)
            // Each row's check is shown only when captions are enabled and the track reports
            // itself as selected. With captions off, no track row shows a check, even if one still
            // has selected set.
            for (track in list) {
                // Falls back from label to language, and then to an empty string when a track has
                // neither.
                val label = track.label ?: track.language ?: ""
                // These lambdas are not remembered, so each pass builds new instances and
                // captionOption sees a different onClick. Unlike the off row, choosing a track
                // also hides the sheet.
                val selectThisTrack: () -> Unit = {
                    onTrackSelected.invoke(track)
                    description.sheetVisible.setValue(false)
                }
                captionOption(
                    label,
                    (description.captionsEnabled.value() as Boolean) && track.selected,
                    selectThisTrack,
                    composer,
                    0
                )
            }
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    captionsOptions(description, list, nextComposer, changed or 1)
                }
            }
        }

        /**
         * One selectable row: a full-width button with a check-mark slot and a label. The button
         * is enabled only while the row is not selected, so tapping the current choice again does
         * nothing.
         */
        @JvmStatic
        fun captionOption(
            text: String,
            selected: Boolean,
            onClick: () -> Unit,
            outerComposer: Composer,
            changed: Int,
        ) {
            val composer = outerComposer.startRestartGroup(-394518556)
            // Each of the three parameters gets its own slot: text at bits 1-3 (4 means different,
            // 2 means same), selected at bits 4-6 (32 or 16) and onClick at bits 7-9 (256 or 128).
            // A slot the caller already filled in is left as it is.
            var flags = if ((changed and 0xe) == 0) {
                (if (composer.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                flags = flags or (if (composer.changed(selected)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                flags = flags or (if (composer.changed(onClick)) 256 else 128)
            }
            // The body is skipped only when all three slots report the same value and the force
            // bit is clear. For example, 2|16|128 is 0x92, which xors to 0, so the row is skipped.
            // If selected changed, 2|32|128 is 0xa2, which masks to 0x82, and the row is composed.
            if (((flags and 0x2db) xor 0x92) == 0 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val horizontal = Dps.of(0.0f)
                val vertical = Dps.of(0.0f)
                // Zero padding on every side lets the check box and the label span the button's
                // full content area.
                val contentPadding = ContentPaddingImpl(horizontal, vertical, horizontal, vertical, 0.toByte()) as ContentPadding
                val containerColor = Colors.transparent()
                val disabledContainerColor = Colors.transparent()
                // The row content gets its own changed bits from Button for the RowScope. It skips
                // under the same "unchanged and not forced" rule as the column content earlier in
                // the file.
                val rowContent: (RowScope, Composer, Int) -> Unit = { rowScope, rowComposer, rowChanged ->
                    val rowFlags = if ((rowChanged and 0xe) == 0) {
                        rowChanged or (if (rowComposer.changed(rowScope)) 4 else 2)
                    } else {
                        rowChanged
                    }
                    if (((rowFlags and 0x5b) xor 0x12) == 0 && rowComposer.isSkipping()) {
                        rowComposer.skipToGroupEnd()
                    } else {
                        // The check slot is always one touch target square, even when empty. This
                        // keeps every label starting at the same offset whether or not its row is
                        // selected.
                        val checkModifier = Sizing.width(
                            Sizing.height(Modifier, Dimens.touchTargetSize()),
                            Dimens.touchTargetSize()
                        )
                        val checkAlignment = Alignment.center()
                        val showCheck = selected
                        rowComposer.startReplaceableGroup(733328855)
                        val boxPolicy = BoxLayout.rememberBoxMeasurePolicy(checkAlignment, false, rowComposer)
                        rowComposer.startReplaceableGroup(-1323940314)
                        val density = rowComposer.consume(CompositionLocals.localDensity()) as Density
                        val layoutDirection = rowComposer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                        val viewConfiguration = rowComposer.consume(CompositionLocals.localViewConfiguration()) as ViewConfiguration
                        val factory = ComposeUiNode.nodeFactory()
                        val boxContent = Materializer.materializerOf(checkModifier)
                        if (rowComposer.applier() !is Applier<*>) {
                            throw IllegalStateException("Invalid applier")
                        }
                        rowComposer.startReusableNode()
                        if (rowComposer.isInserting()) {
                            rowComposer.createNode(factory)
                        } else {
                            rowComposer.useNode()
                        }
                        rowComposer.disableReusing()
                        Updater.set(rowComposer, boxPolicy, ComposeUiNode.measurePolicySetter())
                        Updater.set(rowComposer, density, ComposeUiNode.densitySetter())
                        Updater.set(rowComposer, layoutDirection, ComposeUiNode.layoutDirectionSetter())
                        Updater.set(rowComposer, viewConfiguration, ComposeUiNode.viewConfigurationSetter())
                        rowComposer.enableReusing()
                        boxContent.invoke(SkippableUpdater<ComposeUiNode>(rowComposer), rowComposer, 0)
                        rowComposer.startReplaceableGroup(2058660585)
                        rowComposer.startReplaceableGroup(-2137368960)
                        // The two branches use different group keys, so when selected flips the
                        // composer swaps one group for the other instead of reusing stale slots.
                        if (showCheck) {
                            rowComposer.startReplaceableGroup(985223071)
                            Icons.icon(
                                ComposeSupport.painterResource(R.drawable.check, rowComposer), "selected", null, 0L,
                                rowComposer, 56, 12
                            )
                            rowComposer.endReplaceableGroup()
                        } else {
                            rowComposer.startReplaceableGroup(985223190)
                            rowComposer.endReplaceableGroup()
                        }
                        rowComposer.endReplaceableGroup()
                        rowComposer.endReplaceableGroup()
                        rowComposer.endNode()
                        rowComposer.endReplaceableGroup()
                        rowComposer.endReplaceableGroup()
                        // The label takes all the width left after the check box. It receives
                        // text's slot from flags because text is the first parameter of
                        // Texts.text.
                        val labelModifier = rowScope.weight(Modifier, 1.0f, true)
                        Texts.text(
                            text, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                            null, rowComposer, flags and 0xe, 64, 65532
                        )
                    }
                }
                // The container is transparent when enabled and when disabled, and both content
                // colors come from the same theme entry. A selected (disabled) row therefore looks
                // the same as the other rows except for its check mark. onClick's slot moves from
                // bits 7-9 into the button's first slot.
                @Suppress("UNCHECKED_CAST")
                Buttons.button(
                    onClick,
                    null,
                    !selected,
                    null,
                    null,
                    null,
                    null,
                    ButtonStyles.colors(
                        containerColor,
                        (composer.consume(ThemeLocals.localThemeColors()) as ThemeColors).colors[0].color,
                        disabledContainerColor,
                        (composer.consume(ThemeLocals.localThemeColors()) as ThemeColors).colors[0].color,
                        composer,
                        0
                    ),
                    contentPadding,
                    ComposeSupport.composableLambda(composer, -819890200, rowContent) as (RowScope, Composer, Int) -> Unit,
                    composer,
                    ((flags shr 6) and 0xe) or 0x36006000,
                    106
                )
            }
            // Reruns this row alone with the same text, selected and onClick when state it read
            // changes. Setting the lowest bit makes the skip test above fail on that rerun.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    captionOption(text, selected, onClick, nextComposer, changed or 1)
                }
            }
        }
    }
}
