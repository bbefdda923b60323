/*
 * Renders a clickable script entry as a horizontal row: an optional remote icon, then the item's
 * title. As a labeler, the class supplies no label for any item. The row function opens nested
 * groups and a layout node, fills them, and closes them in reverse order. It then registers itself
 * so the composer can rerun it with the same arguments.
 */
package app

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.models.AppScriptInfo

class ScriptInfoPanel : ItemLabeler {

    /**
     * Returns null for every item, whatever its type.
     */
    override fun labelOf(item: Any): String? = null

    companion object {
        // Clickable row with an optional icon followed by the item's title.
        @JvmStatic
        fun scriptRow(
            item: ScriptItem,
            onClick: (String, AppScriptInfo) -> Unit,
            textStyle: TextStyling,
            parentComposer: UiComposer,
            changed: Int,
        ) {
            // This restart group spans the whole body and is closed at the end, so the returned
            // scope can re-invoke this function.
            val composer = parentComposer.startRestartGroup(-1649082240)
            val alignment = Aligner.centerVertically
            // Each click passes this call's item id and info to onClick.
            val modifier = Clickables.clickable(UiModifier, false, null, null, { onClick(item.id, item.info) }, 7)
            composer.startGroup(693286680)
            val measurePolicy = RowLayouts.rowMeasurePolicy(Arranger.start, alignment, composer)
            composer.startGroup(-1323940314)
            val density = composer.consume(UiLocals.density)
            val layoutDirection: LayoutDirection = composer.consume(UiLocals.layoutDirection)
            val viewConfig = composer.consume(UiLocals.viewConfiguration)
            val factory = UiNode.factory
            val materializer = NodeLayouts.materializerOf(modifier)
            // Node creation below needs a UiApplier, and any other applier aborts composition with
            // an exception.
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On the first composition a node is built from the factory. On recomposition the
            // existing node is reused.
            if (composer.inserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reusing is switched off while the measure policy, density, layout direction and view
            // configuration are written to the node, then switched back on.
            composer.disableReusing()
            NodeUpdater.set(composer, measurePolicy, UiNode.setMeasurePolicy)
            NodeUpdater.set(composer, density, UiNode.setDensity)
            NodeUpdater.set(composer, layoutDirection, UiNode.setLayoutDirection)
            NodeUpdater.set(composer, viewConfig, UiNode.setViewConfiguration)
            composer.enableReusing()
            materializer.invoke(SkipUpdater(composer), composer, 0)
            composer.startGroup(2058660585)
            composer.startGroup(-678309503)

            // An empty icon string is treated the same as a missing one, so no image is requested.
            val icon = item.icon?.takeIf { it.isNotEmpty() }
            // Both branches open exactly one group, so the single endGroup after the branch always
            // balances.
            if (icon == null) {
                composer.startGroup(892446098)
            } else {
                composer.startGroup(-802495409)
                val url = UrlResolver.resolve(icon, null, true, 2)
                composer.startGroup(604400049)
                val callback = RemoteImagePainter.Callback.DEFAULT
                val loader = ImageFetcherLocal.current(ImageFetcherLocals.localFetcher(), composer)
                composer.startGroup(604401818)
                // The request builder needs an Android context, read from the composition locals,
                // to load the resolved url.
                val context: Context = composer.consume(AndroidLocals.context)
                val builder = ImageQuery.Builder(context)
                builder.data = url
                val painter = RemoteImages.rememberPainter(builder.build(), loader, callback, composer)
                composer.endGroup()
                composer.endGroup()
                Images.image(
                    painter,
                    null,
                    Sizes.size(Paddings.padding(UiModifier, 0.0f, 0.0f, Dps.of(4.0f), 0.0f, 11), Dps.of(16.0f)),
                    null, null, 0.0f, null, composer, 432, 120,
                )
            }
            composer.endGroup()

            // Bits 7 to 9 of changed move into bits 16 to 18 of the flags. For example, changed =
            // 0x380 gives 0x70000, and ORing in 0x40 yields 0x70040.
            Texts.text(
                item.title,
                Paddings.padding(UiModifier, 0.0f, 0.0f, Dps.of(8.0f), 0.0f, 11),
                0L,
                TextUnits.of(0x100000000L or (12.0f.toBits().toLong() and 0xffffffffL)),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                textStyle, composer, 3120, ((changed shl 9) and 0x70000) or 0x40, 32756,
            )
            // Groups close in reverse opening order: the two inner groups, the layout node, then
            // the two outer row groups.
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()

            // If a scope is returned, it reruns scriptRow with the same item, callback and style,
            // and with bit 0 of changed set.
            composer.endRestartGroup()?.updateScope { restarted: UiComposer, _: Int ->
                scriptRow(item, onClick, textStyle, restarted, changed or 1)
            }
        }
    }
}
