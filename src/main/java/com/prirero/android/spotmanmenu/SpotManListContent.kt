/*
 * Renders the menu body as one composable lambda that reads a state holder on each pass. It shows
 * a progress indicator while loading and the item list whenever items are non-null. It then shows
 * either a centered syncing card or no extra layout, depending on showSync. In both sync branches
 * it launches a remembered coroutine task on the given scope. The fragment supplies the
 * sub-composables, the translation helper and the contrast colors, and the focus requester is
 * passed to the list and keys both remembered tasks. Every group and node start must be matched by
 * an end in reverse order, or the composer's slot table falls out of step.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import common.Alignment
import common.Applier
import common.Arrangement
import common.CircularProgressIndicator
import common.Color
import common.ComposeUiNode
import common.Composer
import common.DefaultShadowColor
import common.Density
import common.Dp
import common.FocusRequester
import common.LocalDensity
import common.LocalLayoutDirection
import common.LocalViewConfiguration
import common.Modifier
import common.RoundedCornerShape
import common.SkippableUpdater
import common.SpotManItem
import common.SpotManMenuState
import common.State
import common.Text
import common.Updater
import common.ViewConfiguration
import common.background
import common.columnMeasurePolicy
import common.fillMaxSize
import common.materializerOf
import common.padding
import common.rememberBoxMeasurePolicy
import common.shadow
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Menu body: the loading indicator, the SpotMan list and, while syncing, a centered card
 * with a progress indicator and the syncing label.
 */
internal class SpotManListContent(
    private val fragment: SpotManMenuComposeFragment,
    private val scope: CoroutineScope,
    private val focusable: FocusRequester,
    private val state: State<SpotManMenuState<List<SpotManItem>>>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Called by the composer with the current composer and the change flags from the caller; it
     * emits every piece of the body inline.
     */
    override fun invoke(parent: Composer, parentChangedFlags: Int) {
        // Masking with 0x0B and xoring with 0x02 gives zero only for flags 0x02 or 0x06 in those
        // bits, e.g. 0x02 gives 0x02 xor 0x02 = 0, which skips when the composer is skipping,
        // while 0x03 gives 1 and runs the body.
        if ((parentChangedFlags and 0x0B) xor 0x02 == 0 && parent.skipping) {
            parent.skipToGroupEnd()
        } else {
            // Loading and items are checked separately, so the indicator and the list can both
            // appear in the same pass.
            if (state.value.loading) {
                parent.startReplaceableGroup(1067398110)
                fragment.CenteredProgressIndicator(parent, 0x08)
                parent.endReplaceableGroup()
            } else {
                // The empty group keeps the non-loading branch occupying a group, like the loading
                // branch, so positions after it stay aligned.
                parent.startReplaceableGroup(1067398201)
                parent.endReplaceableGroup()
            }
            val items = state.value.items
            // A null list emits nothing; an empty but non-null list is still passed to
            // SpotManList.
            if (items == null) {
                parent.startReplaceableGroup(-1270392710)
                parent.endReplaceableGroup()
            } else {
                parent.startReplaceableGroup(1067398247)
                fragment.SpotManList(items, focusable, parent, 0x208)
                parent.endReplaceableGroup()
            }

            if (state.value.showSync) {
                parent.startReplaceableGroup(1067398351)
                // The task is remembered per focusable and launched on every recomposition
                parent.startReplaceableGroup(1157296644)
                // When focusable differs from the value stored last time, a new task replaces the
                // remembered one; otherwise the stored instance is reused.
                val changed = parent.changed(focusable)
                var block = parent.rememberedValue()
                if (changed || block === Composer.Empty) {
                    block = SyncStartedTask(focusable, null)
                    parent.updateRememberedValue(block)
                }
                parent.endReplaceableGroup()
                // The launch sits outside the remember check, so every pass that reaches this
                // branch starts the remembered block again, even if it was not just created.
                scope.launch(block = block as suspend CoroutineScope.() -> Unit)

                // Full-size box that centers the syncing card
                val contentAlignment = Alignment.Center
                val boxModifier = Modifier.fillMaxSize()
                parent.startReplaceableGroup(733328855)
                val boxMeasurePolicy = rememberBoxMeasurePolicy(contentAlignment, false, parent)
                parent.startReplaceableGroup(-1323940314)
                val density: Density = parent.consume(LocalDensity)
                val layoutDirection: LayoutDirection = parent.consume(LocalLayoutDirection)
                val viewConfiguration: ViewConfiguration = parent.consume(LocalViewConfiguration)
                val boxFactory = ComposeUiNode.Constructor
                val boxContent = materializerOf(boxModifier)
                // Both the box and the column require the composer's applier to be an Applier and
                // throw IllegalStateException otherwise.
                if (parent.applier !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                parent.startReusableNode()
                // While inserting, a fresh layout node is created; on later passes the node
                // already at this position is reused.
                if (parent.inserting) {
                    parent.createNode(boxFactory)
                } else {
                    parent.useNode()
                }
                // Reuse is switched off while the measure policy, density, layout direction and
                // view configuration are written to the node, and switched back on afterwards.
                parent.disableReusing()
                Updater.set(parent, boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(parent, density, ComposeUiNode.SetDensity)
                Updater.set(parent, layoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater.set(parent, viewConfiguration, ComposeUiNode.SetViewConfiguration)
                parent.enableReusing()
                // Applies the materialized fillMaxSize modifier to the box node before its
                // children are emitted.
                boxContent.invoke(SkippableUpdater(parent), parent, 0)
                parent.startReplaceableGroup(2058660585)
                parent.startReplaceableGroup(-2137368960)

                // Card column: shadowed rounded background, progress indicator above the label
                val verticalArrangement = Arrangement.Top
                val horizontalAlignment = Alignment.CenterHorizontally
                val shadowModifier = Modifier.shadow(
                    Dp(8.0f),
                    RoundedCornerShape(Dp(8.0f)),
                    false,
                    DefaultShadowColor,
                    DefaultShadowColor
                )
                // Any appearance other than Default takes the card color from the contrast helper;
                // Default uses plain white.
                val backgroundColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    // The int color is widened and shifted left by 32, so its 32 bits fill the top
                    // half of the 64-bit value and the low half is zero; for example 0x11223344
                    // becomes 0x1122334400000000.
                    Color(fragment.contrastModeHelper.getColor(ContrastModeColor.Background2).toULong() shl 32)
                } else {
                    Color.White
                }
                // Order matters: the shadow is drawn first, the rounded background is painted over
                // it, and the 24 dp padding applies inside the background.
                val cardModifier = shadowModifier
                    .background(backgroundColor, RoundedCornerShape(Dp(8.0f)))
                    .padding(Dp(24.0f))
                parent.startReplaceableGroup(-483455358)
                val columnPolicy = columnMeasurePolicy(verticalArrangement, horizontalAlignment, parent)
                parent.startReplaceableGroup(-1323940314)
                val columnDensity: Density = parent.consume(LocalDensity)
                val columnLayoutDirection: LayoutDirection = parent.consume(LocalLayoutDirection)
                val columnViewConfiguration: ViewConfiguration = parent.consume(LocalViewConfiguration)
                val columnFactory = ComposeUiNode.Constructor
                val columnContent = materializerOf(cardModifier)
                if (parent.applier !is Applier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                parent.startReusableNode()
                if (parent.inserting) {
                    parent.createNode(columnFactory)
                } else {
                    parent.useNode()
                }
                parent.disableReusing()
                Updater.set(parent, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater.set(parent, columnDensity, ComposeUiNode.SetDensity)
                Updater.set(parent, columnLayoutDirection, ComposeUiNode.SetLayoutDirection)
                Updater.set(parent, columnViewConfiguration, ComposeUiNode.SetViewConfiguration)
                parent.enableReusing()
                // Applies the card modifier to the column node, after which the indicator and
                // label are emitted as its children.
                columnContent.invoke(SkippableUpdater(parent), parent, 0)
                parent.startReplaceableGroup(2058660585)
                parent.startReplaceableGroup(-1163856341)

                // The theme color is packed into a Color with the same 32-bit shift as the
                // contrast colors.
                val themeColor: Int = Themer.getThemeColor()
                CircularProgressIndicator(null, Color(themeColor.toULong() shl 32), Dp(0.0f), parent, 0, 5)
                val syncingText = fragment.trHelper.translate("sync.syncing")
                // The label color follows the same appearance rule as the card, with Foreground1
                // in place of Background2 and black as the default.
                val textColor = if (fragment.contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    Color(fragment.contrastModeHelper.getColor(ContrastModeColor.Foreground1).toULong() shl 32)
                } else {
                    Color.Black
                }
                Text(
                    syncingText,
                    Modifier.padding(top = Dp(16.0f)),
                    textColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    parent,
                    0x030,
                    0x40,
                    0xFFF8
                )

                // Closes, in reverse order, the content groups, the column node, the column's
                // groups, the box content groups, the box node, the box's groups and finally the
                // showSync branch group.
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
                parent.endNode()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
                parent.endNode()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
                parent.endReplaceableGroup()
            } else {
                // When not syncing, no layout is emitted; only the idle task is remembered, keyed
                // on focusable, and launched again on every pass through this branch.
                parent.startReplaceableGroup(1067400630)
                parent.startReplaceableGroup(1157296644)
                val changed = parent.changed(focusable)
                var before = parent.rememberedValue()
                if (changed || before === Composer.Empty) {
                    before = SyncIdleTask(focusable, null)
                    parent.updateRememberedValue(before)
                }
                parent.endReplaceableGroup()
                scope.launch(block = before as suspend CoroutineScope.() -> Unit)
                parent.endReplaceableGroup()
            }
        }
    }

}
