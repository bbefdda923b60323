/*
 * Draws an unmute hint, made of an unmute icon with 8dp spacing followed by the translated
 * tap-to-unmute text.
 */
package o

import androidx.compose.runtime.Composer

import com.prirero.vibaa17.R

object IgnoreMarkerContent : (BorderDrawScope, Composer, Int) -> Unit {
    override fun invoke(playerControlsIcon: BorderDrawScope, composer: Composer, changed: Int) {
        // Skips only when bit 0x10 is set, bits 0x40 and 0x01 are clear, and the composer allows
        // it. For example, changed=0x10 gives 0x10 xor 0x10 = 0.
        if (((changed and 0x51) xor 0x10) == 0 && composer.shouldSkip()) {
            composer.skipGroup()
        } else {
            val iconModifier = SpacingModifiers.withSpacing(UiModifier.Default, DpValue.of(8.0f))
            IconRenderer.render(DrawableLoader.load(R.drawable.ic_live_unmute, composer), "", iconModifier, 0L, composer, 440, 8)
            TextLayoutRenderer.render((composer.current(Locals.translator()) as Translator).translate("player.controls.tap_to_unmute"),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 0, 64, 65534)
        }
    }
}
