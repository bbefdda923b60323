/*
 * Draws a live-stream screen inside a modal bottom sheet when Compose invokes it with layout
 * constraints, a composer and change flags. When nothing it reads has changed, it skips. Otherwise
 * it measures the available box and works out how far down the sheet sits. It then hands
 * modalSheetLayout two composable lambdas: one for the sheet body, built from the model, bindings
 * and items, and one for the screen behind it, which receives every callback held here.
 */
package o

import android.net.Uri
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal class LiveStreamColorsContent(
    private val colors: LiveStreamColors,
    private val sheetState: SheetController,
    private val changed: Int,
    private val model: LiveStreamModel,
    private val bindings: StreamBindings.Handle,
    private val items: List<StreamItem>,
    private val onDismiss: Function0<Unit>,
    private val options: List<StreamOption>,
    private val onTextSubmit: Function1<String, Unit>,
    private val extraChanged: Int,
    private val settings: StreamSettings,
    private val onToggle: Function1<Boolean, Unit>,
    private val onOpen: Function0<Unit>,
    private val onRetry: Function0<Unit>,
    private val onShare: Function0<Unit>,
    private val onSelect: Function2<String, Boolean, Unit>,
    private val onUriSelected: Function1<Uri, Unit>,
    private val onLinkClick: Function1<String, Unit>,
    private val onQueryChange: Function1<String, Unit>,
    private val onClose: Function0<Unit>,
    private val extras: StreamExtras
) : Function3<ConstraintsScope, ComposerContext, Int, Unit> {
    override fun invoke(scope: ConstraintsScope, composer: ComposerContext, changedFlags: Int) {
        var dirty = changedFlags
        // Bits 2 or 4 in this field record whether scope changed; the composer is asked only when
        // the caller left the field empty.
        if ((changedFlags and 0xe) == 0) {
            dirty = changedFlags or (if (composer.changed(scope)) 4 else 2)
        }
        // Nothing changed and the composer may skip this group
        if (((dirty and 0x5b) xor 0x12) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val width = ConstraintsDimensions.maxWidth(scope.constraints())
            val density = composer.consume(SwipeableLocals.localDensity()) as ScreenDensity
            // Sheet offset: height left below a 16:9 area, or the full height
            val sheetOffset = if ((model.smartVideoUpgradeEnabled as ObservableState).value() as Boolean) {
                // With a width of 1080 and a max height of 1920, the 16:9 area is 607.5 tall, so
                // 1312.5 is passed to toPx.
                density.toPx(ConstraintsDimensions.maxHeight(scope.constraints()) - width * 9.0f / 16.0f)
            } else {
                density.toScaledPx(ConstraintsDimensions.maxHeight(scope.constraints()))
            }
            // Only the first background color is read, so the background list must hold at least
            // one entry or this throws.
            val sheetBackground = colors.background[0]
            val sheetContentColor = ColorFactory.contentDefault
            val scrimColor = ColorFactory.scrimDefault
            // The sheet body lambda receives the computed offset, while the screen lambda receives
            // the constraints scope and all the callbacks instead.
            SheetLayouts.modalSheetLayout(
                ComposableLambdas.composableLambda(
                    composer,
                    -819893712,
                    LiveStreamSheetContent(sheetOffset, bindings, model, items, changed)
                ),
                null,
                sheetState,
                null,
                0.0f,
                sheetBackground,
                sheetContentColor,
                scrimColor,
                ComposableLambdas.composableLambda(
                    composer,
                    -819894066,
                    LiveStreamScreenContent(
                        model, bindings, scope, changed, onDismiss, items, options, onTextSubmit,
                        extraChanged, settings, onToggle, onOpen, onRetry, onShare, onSelect,
                        onUriSelected, onLinkClick, onQueryChange, onClose, extras
                    )
                ),
                composer,
                ((changed shr 3) and 0x380) or 0x6000006,
                26
            )
        }
    }
}
