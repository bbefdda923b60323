/*
 * Draws the back-arrow icon with the style's back label as its second argument. It skips drawing
 * when its change flags show unchanged input and the composer allows skipping.
 */
package app

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

internal class BackLabelContent(
    private val style: BarStyle
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconComposables.icon(
                ComposeSupport.backIcon(IconSets.filled()),
                style.backLabel, null, 0L, composer, 0, 12
            )
        }
    }
}
