/*
 * Emits a Row-style layout node holding a toggle, drawn with the stored enabled state and colors,
 * followed by a fixed spacer. The groups and the node are opened in a strict order and closed in
 * reverse, so the composer's slot table stays balanced.
 */
package o

import androidx.compose.runtime.Composer

internal class RowContent(
    private val enabled: Boolean,
    private val slots: ColorSet,
    private val changed: Int
) : Function3<LayoutScope, Composer, Int, Unit> {
    override fun invoke(dataStore: LayoutScope, composer: Composer, p2: Int) {
        // Row: the toggle followed by an 8-unit spacer
        composer.startReplaceGroup(693286680)
        val modifier = UiModifier.EMPTY
        val arrangement = HorizontalArrangements.start()
        // The measure policy lays children out from the start edge and aligns them to the top.
        val measurePolicy = RowLayouts.measurePolicy(arrangement, VerticalAlignments.Defaults.top(), composer)
        composer.startReplaceGroup(-1323940314)
        // The density, layout direction and view settings are read from composition locals so the
        // node reacts when any of them changes.
        val density = composer.consume(CompositionLocals.density()) as ScreenDensity
        val localCfg = composer.consume(CompositionLocals.layoutDirection()) as androidx.compose.ui.unit.LayoutDirection
        val b = composer.consume(CompositionLocals.viewSettings()) as ViewSettings
        val factory = UiNode.Factory.nodeFactory()
        val getRemember = Materializers.materialize(modifier)
        // Only a NodeApplier can insert UiNode instances, so any other applier is rejected before
        // a node is started.
        if (composer.applier !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // On first composition a new node is created; on recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        // Reuse is turned off while the setters write, then turned back on before the modifier is
        // applied.
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.Factory.measurePolicySetter())
        NodeUpdater.set(composer, density, UiNode.Factory.densitySetter())
        NodeUpdater.set(composer, localCfg, UiNode.Factory.layoutDirectionSetter())
        NodeUpdater.set(composer, b, UiNode.Factory.viewSettingsSetter())
        composer.enableReusing()
        getRemember.invoke(
            SkippableNodeUpdater<UiNode>(composer),
            composer,
            0
        )
        composer.startReplaceGroup(2058660585)
        composer.startReplaceGroup(-678309503)
        // The flags shift bits of changed down: for changed = 0x2000, the value is (0x2000 shr 12
        // and 0xe) or 0x30 = 2 or 0x30 = 0x32.
        TextLayoutRenderer.render(
            enabled,
            null,
            null,
            false,
            null,
            ToggleColors.colors(
                slots.accentColor,
                slots.palette[0].color,
                0L,
                composer,
                4
            ),
            composer,
            (changed shr 12 and 0xe) or 0x30,
            28
        )
        Widgets.spacer(Sizing.width(UiModifier.EMPTY, Dimension.of(8f)), composer, 6)
        // These calls close the two inner groups, the node, and the two outer groups, in the
        // reverse of the order they were opened.
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        composer.endNode()
        composer.endReplaceGroup()
        composer.endReplaceGroup()
    }

}
