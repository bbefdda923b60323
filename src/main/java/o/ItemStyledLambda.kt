/*
 * Renders one card entry at a list position, with change tracking much like ItemRenderLambda. When
 * not skipped, it wraps Modifier in a chain of 8dp-rounded shadow, padding, size range and fixed
 * size. It then adds a themed background and axis padding, and passes the result to
 * ItemLists.renderCardItem with the entry and the transform.
 */
package o

import androidx.compose.ui.Modifier
import com.prirero.android.helpers.ContrastModeColor
import kotlin.Unit

class ItemStyledLambda(
    private val items: List<Any?>,
    private val transform: (Any?, Any?) -> Any?,
    private val itemSize: Float,
    private val changedFlags: Int
) : (ClickableGesture, Int, ComposerContext, Int) -> Unit {
    override fun invoke(item: ClickableGesture, position: Int, composer: ComposerContext, flags: Int) {
        var flags = flags
        // The low bits record whether item and position were compared: 0x4 or 0x20 means changed,
        // 0x2 or 0x10 means unchanged, and bits the caller already set are kept.
        if (flags and 0xe == 0) {
            flags = flags or if (composer.changed(item)) 0x4 else 0x2
        }
        if (flags and 0x70 == 0) {
            flags = flags or if (composer.changedInt(position)) 0x20 else 0x10
        }
        // Skipping needs 0x2, 0x10 and 0x80 set and 0x1, 0x8, 0x40 and 0x200 clear, so any
        // reported change forces a render.
        if (flags and 0x2db == 0x92 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val entry = items[position] as CardEntry
            val itemSelector: (Any?, Any?) -> Any? = transform

            // Built inside out: the shadow uses 15% alpha shadow colors for both colors, and the
            // outermost call applies itemSize.
            val size = Sizes.fixedSize(
                Sizes.sizeRange(
                    Paddings.padding(
                        ShadowModifiers.shadow(
                            Modifier as Modifier,
                            Dimensions.dp(8.0f),
                            RoundedShapes.of(Dimensions.dp(8.0f)) as ShapeSpec,
                            false,
                            ColorFactory.withAlpha(BaseColors.shadow(), 0.15f),
                            ColorFactory.withAlpha(BaseColors.shadow(), 0.15f)
                        ),
                        0.0f, 0.0f, Dimensions.dp(8.0f), 0.0f, 11
                    ),
                    0.0f, Dimensions.dp(116.0f), 1
                ),
                itemSize
            )
            // The theme colors are read from the composer here so the background can resolve the
            // Background1 contrast color.
            val themeColors = composer.consume(ThemeLocals.colors() as LocalKey) as ThemeColors

            // Bits 0x380 of changedFlags move down to 0x70 and 8 is always added; for example,
            // 0x380 becomes 0x78.
            ItemLists.renderCardItem(
                entry,
                itemSelector,
                Paddings.paddingAxes(
                    Backgrounds.background(
                        size,
                        themeColors.resolve(ColorFactory.defaultColor(), ContrastModeColor.Background1, true),
                        RoundedShapes.of(Dimensions.dp(8.0f)) as ShapeSpec
                    ),
                    Dimensions.dp(8.0f),
                    Dimensions.dp(0.0f)
                ),
                composer,
                ((changedFlags shr 3) and 0x70) or 8,
                0
            )
        }
    }
}
