/*
 * Emits the close icon, tinted with palette entry zero, each time the composer must recompose;
 * otherwise it jumps to the end of its group.
 */
package o

import androidx.compose.runtime.Composer

import com.prirero.vibaa17.R

internal class CloseIconContentAlt(
    private val annotation: ColorSet
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        p2: Int
    ) {
        // redraw unless nothing changed and the composer allows skipping
        if (p2 and 11 xor 2 != 0 || !composer.skipping) {
            // The mask works as (p2 and 11) xor 2: an input of 2 yields 0 and allows skipping,
            // while 10 yields 8 and forces drawing.
            FlingHelper.drawIcon(
                Widgets.painter(R.drawable.close, composer),
                "close",
                null,
                annotation.palette[0].color,
                composer,
                56,
                4
            )
        } else {
            composer.skipToGroupEnd()
        }

    }

}
