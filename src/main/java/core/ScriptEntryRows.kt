/*
 * Builds a clickable row for a script entry by driving a Composer directly: an image loaded from
 * the entry's source sits beside its styled title. One Composer, held in the variable modifier, is
 * passed through each step in turn: measure-policy creation, node creation and setup, image
 * painting and text emission. Groups and the node are closed in reverse order before
 * endRestartGroup. The scope that call returns can run ScriptEntryRow again with the same
 * arguments.
 */
package core

import android.content.Context
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.AppScriptInfo

class ScriptEntryRows : EventSink
{
    override fun write(by: SinkEvent) {}

    override fun onValue(d: Double) {}

    companion object {
        /**
         * Clickable row for a script entry: a 24x24 image loaded from the entry's source,
         * followed by the entry's title. Clicking reports the entry's name and info.
         * The integer literals are group keys and change/default masks expected by the callees.
         */
        @JvmStatic
        fun ScriptEntryRow(values: RowContentScope, component: ScriptEntry, onCallClick: Function2<String?, AppScriptInfo?, Unit>, composer: Composer?, i: Int) {
            // Every later call uses the Composer returned here. The !! throws NullPointerException
            // when composer is null.
            val modifier: Composer = composer!!.read(-318405223)
            val onInputMethodUpdated = A5Consts.INSTANCE
            val scrimColor = A5Consts.read()
            val AuthTaskExecutor: RowColumnParentData =
                values.read(Clickables.clickable(RowColumnParentData.EMPTY, false, null, null, { onCallClick(component.name, component.info) }, 7), 1f, true)
            val indicationNodeFactory = Alignments.write
            val materialColors = Alignments.Defaults.start()
            modifier.write(-483455358)
            // Measure policy for the row's children, built from scrimColor and materialColors on
            // the same Composer.
            val single = VideoLoggingSettings.measurePolicy(
                scrimColor,
                materialColors,
                modifier
            )
            modifier.write(-1323940314)
            // Density, layout direction and view configuration are read here and later written
            // onto the node by the set calls below.
            val density: Density = modifier.consume<Density>(SwipeableLocals.write())
            val layoutDirection: LayoutDirection = modifier.consume<LayoutDirection>(SwipeableLocals.layoutDirection())
            val viewConfiguration: ViewConfig = modifier.consume<ViewConfig>(SwipeableLocals.viewConfiguration())
            val constructorFactory = UiNode.FACTORY
            val set = UiNode.Factory.nodeConstructor()
            val content = Materializer.read(AuthTaskExecutor)
            // Emitting the node needs a NodeApplier, and any other applier throws before startNode
            // runs.
            if (modifier.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier".toString())
            }
            modifier.startNode()
            // While inserting, a new node is created from the constructor held in set; otherwise
            // useNode takes the node already in place.
            if (modifier.isInserting()) {
                modifier.write(set)
            } else {
                modifier.useNode()
            }
            modifier.read()
            val policyFactory = UiNode.FACTORY
            // Each set call stores one value on the current node through its UiNode.Factory
            // setter. All four run before content.invoke, so the materialized content sees a
            // configured node.
            SpMinTypingSgrMeasure.set(
                modifier,
                single,
                UiNode.Factory.read()
            )
            val densityFactory = UiNode.FACTORY
            SpMinTypingSgrMeasure.set(
                modifier,
                density,
                UiNode.Factory.setDensity()
            )
            val directionFactory = UiNode.FACTORY
            SpMinTypingSgrMeasure.set(
                modifier,
                layoutDirection,
                UiNode.Factory.setLayoutDirection()
            )
            val configurationFactory = UiNode.FACTORY
            SpMinTypingSgrMeasure.set(
                modifier,
                viewConfiguration,
                UiNode.Factory.setViewConfiguration()
            )
            modifier.write()
            // content comes from Materializer.read(AuthTaskExecutor) and is invoked with a
            // NodeUpdater over the same Composer.
            content.invoke(NodeUpdater(modifier), modifier, 0)
            modifier.write(2058660585)
            modifier.write(-1163856341)
            val columnScope = ColumnContent.INSTANCE
            // The image request is built with the Context read from the composer, and its source
            // is resolved from component.read.
            val imageSource = UrlResolver.read(component.read, null, true, 2)
            modifier.write(604400049)
            val transform = ImagePainter.Transform.DEFAULT
            val imageLoader = LoaderLocals.current(LoaderLocal.get(), modifier)
            modifier.write(604401818)
            val context: Context = modifier.consume<Context>(SurfaceContext.localContext())
            val requestBuilder = ImageRequest.Builder(context)
            requestBuilder.read = imageSource
            val painter = Painters.read(requestBuilder.build(), imageLoader, transform, modifier)
            modifier.endGroup()
            modifier.endGroup()
            // The painter is drawn with null as its second argument and a size of 24f by 24f.
            Images.image(
                painter,
                null,
                SpacerKt.size(
                    RowColumnParentData.EMPTY,
                    RadialFraction.read(24f),
                    RadialFraction.read(24f)
                ),
                null,
                null,
                0.0f,
                null,
                modifier,
                432,
                120
            )
            val alignValues = TextAlignments.read
            val textAlign: Int = TextAlignments.read()
            val length = component.title
            val titleModifier: RowColumnParentData = SpacerKt.read(RowColumnParentData.EMPTY)
            // The packed colour moves the literal's low 32 bits into the high half. The resolver
            // then turns it and ContrastModeColor.Foreground2 into the Long used as text colour.
            val textColor: Long = modifier.consume<ColorResolver>(ColorLocals.resolver())
                .write(Colors.box(((4286414978L.toULong() and 0xffffffffUL) shl 32).toLong()), ContrastModeColor.Foreground2, false)
            val weight = TextWeight(600)
            // Packed text unit: unit flag in the high bits, 12.0f in the low 32 bits.
            val fontSize: Long = TextUnits.box(0x100000000L or (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL))
            // Only colour, size and weight are set, and the other style arguments stay empty.
            val style = TextStyling(textColor, fontSize, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262136)
            Texts.text(
                length,
                titleModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignments.box(textAlign),
                0L,
                0,
                false,
                0,
                null,
                style,
                modifier,
                1073741872,
                64,
                32252
            )
            // These calls close the groups, then the node, then the remaining groups, in reverse
            // of the order they were opened.
            modifier.endGroup()
            modifier.endGroup()
            modifier.endNode()
            modifier.endGroup()
            modifier.endGroup()
            val scope = modifier.endRestartGroup()
            // The scope may be null. When it is not, it re-calls ScriptEntryRow with i or 1, so i
            // = 4 becomes 5 and an odd i stays the same.
            scope?.write { innerComposer: Composer?, _: Int? ->
                ScriptEntryRow(
                    values,
                    component,
                    onCallClick,
                    innerComposer,
                    i or 1
                )
            }
        }
    }
}
