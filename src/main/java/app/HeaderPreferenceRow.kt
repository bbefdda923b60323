/*
 * Draws a diagnostics header row as text showing the captured header's title.
 */
package app

import kotlin.jvm.internal.Lambda

class HeaderPreferenceRow(private val header: DiagnosticsPreference.Header) :
    Lambda<Unit>(3), (LayoutRowScope, UiComposer, Int) -> Unit {

    /**
     * E.g. changed 0x10 gives (0x10 and 0x51) xor 0x10 = 0 and may skip. Changed 0x11 keeps bit
     * 0x01 and redraws the title.
     */
    override fun invoke(rowScope: LayoutRowScope, composer: UiComposer, changed: Int) {
        // Nothing changed since the last composition: skip the group
        if ((changed and 0x51) xor 0x10 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            TextComposables.text(
                header.title, null,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 64, 65534
            )
        }
    }
}
