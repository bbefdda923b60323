/*
 * Draws the submit button's inner content for one value of the submitting flag. While submitting,
 * that is a white circular progress indicator centred in a full-size box; otherwise it is the
 * centred submit label taken from strings. It first works out whether isSubmitting changed, then
 * may skip the whole body. The box branch opens groups and a node that are closed in reverse
 * order.
 */
package o

import androidx.compose.runtime.Composer

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function3

internal class SubmitButtonContent(private val strings: Strings) : Function3<Boolean, Composer, Int, Unit> {
    override fun invoke(isSubmitting: Boolean, composer: Composer, changed: Int) {
        // If the caller left the low flag bits empty, the composer is asked: it adds 4 when
        // isSubmitting differs from the stored value and 2 when it matches. Example: changed 0
        // with an unchanged flag gives dirty 2.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changedBoolean(isSubmitting)) 4 else 2) else changed
        // Skipping needs the masked bits to equal 0x12 exactly. With changed 0x10 and an unchanged
        // flag, dirty becomes 0x12, so the body is skipped if the composer is skipping.
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (isSubmitting) {
            composer.startReplaceableGroup(-510656650)
            val boxModifier = Sizes.fillMaxSize(Modifier.Companion)
            composer.startReplaceableGroup(733328855)
            val measurePolicy = BoxLayout.measurePolicy(Alignment.Companion.topStart(), false, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(CompositionLocals.density()) as Density
            val layoutDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as ViewConfiguration
            val factory = ComposeUiNode.Companion.factory()
            val content = Materializer.materializerOf(boxModifier)
            // Emission is refused unless the applier is a UiApplier.
            if (composer.applier !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            Updater.set(composer, measurePolicy, ComposeUiNode.Companion.setMeasurePolicy())
            Updater.set(composer, density, ComposeUiNode.Companion.setDensity())
            Updater.set(composer, layoutDirection, ComposeUiNode.Companion.setLayoutDirection())
            Updater.set(composer, viewConfiguration, ComposeUiNode.Companion.setViewConfiguration())
            composer.enableReusing()
            content.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val boxScope: BoxScope = BoxScopeInstance
            // The indicator fills the box height and keeps a 1:1 aspect ratio, so it stays square.
            val indicatorSize = AspectRatio.aspectRatio(Sizes.fillMaxHeight(Modifier.Companion), 1.0f)
            val indicatorModifier = boxScope.align(indicatorSize, Alignment.Companion.center())
            ProgressIndicators.circularProgressIndicator(indicatorModifier, Colors.white(), 0.0f, composer, 0, 4)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-510656091)
            val textModifier = Sizes.fillMaxSize(Modifier.Companion)
            val label = strings.string("live-stream.polling.submit")
            val textAlign = TextAlign.box(TextAlign.center())
            Texts.text(label, textModifier, 0L, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, null, null,
                composer, 1073741872, 64, 65020)
            composer.endReplaceableGroup()
        }
    }
}
