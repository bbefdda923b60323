/*
 * A two-argument body function that takes a translation of the key "general.back" and two values
 * from static calls, and passes them to one rendering call. When nothing changed and skipping is
 * allowed, it only calls PlaybackStateCompat$CustomAction.
 */
package app

import o.AudioAttributesImplApi26Parcelizer
import o.`IntrinsicMeasureBlocks$HorizontalMinWidth$1`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`
import o.`ScrollingLogic$doFlingAnimation$2`
import o.`TextFieldScrollerPosition$Companion$Saver$1`

internal class MainScreenAction(
    private val name: Translations,
) : Function2<`OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit> {

    override fun invoke(
        composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
        changed: Int,
    ) {
        // Draw unless nothing changed and the composer may skip
        if (changed and 0xB xor 2 != 0 || !composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            // This runs when (changed and 0xB) xor 2 is non-zero, for example changed = 3 gives 1.
            // It also runs when the composer check returns false. With changed = 2 the result is
            // 0, so the composer may skip.
            val clientId = AudioAttributesImplApi26Parcelizer.IconCompatParcelizer(
                `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.AudioAttributesCompatParcelizer()
            )
            val of = name.translate("general.back")
            val shouldHandleBackAccessibilityEvent =
                `TextFieldScrollerPosition$Companion$Saver$1`.AudioAttributesImplApi21Parcelizer()
            `ScrollingLogic$doFlingAnimation$2`.read(clientId, of, null, shouldHandleBackAccessibilityEvent, composer, 0, 4)
        } else {
            composer.`PlaybackStateCompat$CustomAction`()
        }
    }
}
