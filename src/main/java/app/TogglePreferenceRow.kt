/*
 * Draws a diagnostics toggle row: the title text, weighted 1.0 in the row and end-aligned,
 * followed by a switch given toggle.checked.
 */
package app

import kotlin.jvm.internal.Lambda

class TogglePreferenceRow(private val toggle: DiagnosticsPreference.Toggle) :
    Lambda<Unit>(3), (LayoutRowScope, UiComposer, Int) -> Unit {

    override fun invoke(rowScope: LayoutRowScope, composer: UiComposer, changed: Int) {
        var dirty = changed
        // The scope is compared only when changed carries no bits for rowScope. In that case dirty
        // gains 4 if the scope changed, else 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(rowScope)) 4 else 2)
        }
        // Nothing changed since the last composition: skip the group
        if ((dirty and 0x5b) xor 0x12 == 0 && composer.isSkipping()) {
            // E.g. changed 0x10 with an unchanged scope gives 0x12, which masks to 0x12 and xors
            // to 0, so it may skip. A changed scope gives 0x14, which masks to 0x10, so it
            // redraws.
            composer.skipToGroupEnd()
        } else {
            val title = toggle.title
            val alignment = TextAlignment.end()
            TextComposables.text(
                title,
                rowScope.weight(UiModifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null,
                TextAlignment.box(alignment), 0L, 0, false, 0, null,
                null, composer, 1073741824, 64, 65020
            )
            SwitchComposables.toggleSwitch(toggle.checked, null, null, false, null, null, composer, 48, 60)
        }
    }
}
