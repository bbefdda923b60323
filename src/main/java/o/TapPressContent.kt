/*
 * Two-argument composable body that takes a composer and a change mask, and wraps a stored
 * three-argument content block in a node built from a factory. When the mask reports no change and
 * the composer allows it, the body skips. Otherwise it derives a measure policy and reads density,
 * layout direction and a view configuration from the composer. It then prepares the node, passes
 * those four values to it, and runs an inner modifier-based lambda followed by the stored content.
 * The keyed write calls open this work and the trailing calls close it, in a fixed order.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class TapPressContent(
    private val content: Function3<`VectorConvertersKt$DpOffsetToVector$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit>,
    private val changed: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as `OffsetKt$offset$$inlined$debugInspectorInfo$1`
        // Nothing changed and the composer may skip this group
        if (((p2 as Number).toInt() and 0xB) == 2 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            val columnContent = content
            // Only the low three bits of changed survive the shift. For example, changed 1 gives
            // dirty 512, changed 4 gives 2048, and changed 16 gives 0.
            val dirty = changed shl 9 and 0x1C00
            composer.write(-483455358)
            val modifier = `CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver` as `CoreTextFieldKt$CoreTextFieldRootBox$2`
            val horizontal = `Transition$animateTo$1$1$1`.IconCompatParcelizer()
            val measurePolicy = `TransitionKt$updateTransition$2`.IconCompatParcelizer(horizontal,
                `CoreTextFieldKt$CoreTextField$semanticsModifier$1$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(),
                composer)
            composer.write(-1323940314)
            val density = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.write() as `RowKt$DefaultRowMeasurePolicy$1`) as SnapshotApplyConflictException
            val direction = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.AudioAttributesImplBaseParcelizer() as `RowKt$DefaultRowMeasurePolicy$1`) as LayoutDirection
            val viewConfiguration = composer.IconCompatParcelizer(`SwipeableKt$swipeable$1`.MediaMetadataCompat() as `RowKt$DefaultRowMeasurePolicy$1`) as `TabRowKt$ScrollableTabRow$2$1$2$3`
            val factory = `ScaffoldKt$ScaffoldLayout$1$1`.write.IconCompatParcelizer()
            val materialized = `ModalBottomSheetKt$ModalBottomSheetLayout$1$4$3$1$3`(modifier)
            // The inner lambda is handed the materialized modifier here and cast at 50, so that 72
            // can call it with three arguments.
            val contentLambda = `AndroidCursorHandle_androidKt$DefaultCursorHandle$1`(-1586257396, true)
            contentLambda.read(materialized)
            @Suppress("UNCHECKED_CAST")
            val skippable = contentLambda as Function3<Any?, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Any?>
            // dirty only holds bits inside 0x1C00, so shifting it left by 3 and masking with 0x70
            // yields 0. For example, dirty 512 gives 4096 and 0x70, which is 0, so flags becomes
            // 6.
            val flags = (dirty shl 3 and 0x70) shl 9 and 0x1C00 or 6
            // An applier of any other type stops here with IllegalStateException before any node
            // work starts.
            if (composer.MediaDescriptionCompat() !is `IntrinsicMeasureBlocks$VerticalMinWidth$1`) {
                throw IllegalStateException("Invalid applier")
            }
            composer.`_access$001`()
            // Create the node when inserting, otherwise reuse the existing one
            if (composer.ParcelableVolumeInfo()) {
                composer.write(factory)
            } else {
                composer.addOnContextAvailableListener()
            }
            composer.read()
            // The four values go in one at a time, each paired with a value from the same holder
            // that supplied the factory. This happens after the node step at 55 to 62.
            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer,
                measurePolicy, `ScaffoldKt$ScaffoldLayout$1$1`.write.read())
            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer,
                density, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesCompatParcelizer())
            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer,
                direction, `ScaffoldKt$ScaffoldLayout$1$1`.write.RemoteActionCompatParcelizer())
            `LazyListPinningModifierKt$lazyListPinningModifier$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(composer,
                viewConfiguration, `ScaffoldKt$ScaffoldLayout$1$1`.write.AudioAttributesImplBaseParcelizer())
            composer.write()
            // The inner lambda runs on a wrapper around the composer, before the stored content.
            skippable.invoke(`LazyListItemProviderImpl$Item$1`<Any?>(composer), composer, flags shr 3 and 0x70)
            composer.write(2058660585)
            composer.write(-1163856341)
            if ((flags shr 9 and 0xE and 0xB) == 2 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
                composer.`PlaybackStateCompat$CustomAction`()
            } else {
                // The mask passed on keeps bits 4 to 6 of dirty shifted down by 6, plus 6. For
                // example, dirty 512 gives 8 and 0x70, which is 0, so the mask is 6, while dirty
                // 2048 gives 32, so the mask is 38.
                columnContent.invoke(`VectorConvertersKt$DpToVector$1`.IconCompatParcelizer, composer, dirty shr 6 and 0x70 or 6)
            }
            // These trailing calls come after both content invocations, so any new keyed write
            // above needs its place in this closing sequence kept consistent.
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.AudioAttributesImplApi21Parcelizer()
            composer.`MediaBrowserCompat$ItemReceiver`()
            composer.`MediaBrowserCompat$ItemReceiver`()
        }
        return Unit
    }
}
