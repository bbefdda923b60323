/*
 * Composable content for a bordered slot that draws its title centered across the full available
 * width. When the change flags and the composer both allow it, it skips its group and leaves the
 * previous text as it was.
 */
package o

import androidx.compose.runtime.Composer

internal class TitledContent(private val title: String) : Function3<BorderDrawScope, Composer, Int, Unit> {
    override fun invoke(
        modifier: BorderDrawScope,
        composer: Composer,
        p2: Int
    ) {
        // redraw unless nothing changed and the composer allows skipping
        if (p2 and 0x51 xor 0x10 != 0 || !composer.skipping) {
            val textModifier = Sizing.fillWidth(UiModifier.EMPTY)
            val alignment = TextAlignment.center()
            // The test is (p2 and 0x51) xor 0x10: p2 = 0x10 gives 0 and allows skipping, while p2
            // = 0x11 gives 0x01 and forces the text to be redrawn.
            MaxHeightMeasure.drawText(
                title,
                textModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.box(alignment),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741872,
                64,
                65020
            )
        } else {
            // Skipping leaves the text emitted earlier untouched.
            composer.skipToGroupEnd()
        }
    }
}
