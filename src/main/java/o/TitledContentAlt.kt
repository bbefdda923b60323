/*
 * Composable content that draws its title with centered box alignment, passing null where a
 * modifier would go. When both the change flags and the composer permit it, the group is skipped.
 */
package o

import androidx.compose.runtime.Composer

/**
 * Like [TitledContent], but draws the title without a width modifier.
 */
internal class TitledContentAlt(private val title: String) : Function3<BorderDrawScope, Composer, Int, Unit> {


    override fun invoke(
        modifier: BorderDrawScope,
        composer: Composer,
        p2: Int
    ) {
        // redraw unless nothing changed and the composer allows skipping
        if (p2 and 0x51 xor 0x10 != 0 || !composer.skipping) {
            // As an example, p2 = 0x50 gives (0x50 and 0x51) xor 0x10 = 0x40, which is nonzero, so
            // the title is drawn even when the composer is skipping.
            MaxHeightMeasure.drawText(
                title,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlignment.box(TextAlignment.center()),
                0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                1073741824,
                64,
                65022
            )
        } else {
            // Skipping keeps the title drawn earlier as it is.
            composer.skipToGroupEnd()
        }
    }
}
