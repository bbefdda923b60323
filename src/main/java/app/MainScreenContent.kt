/*
 * A three-argument body function that builds a state from density and passes it to
 * MenuContent.show with the configuration, description and items. It falls back to
 * PlaybackStateCompat$CustomAction when nothing changed and skipping is allowed.
 */
package app

import o.MainScreenState
import o.`BorderKt$drawRoundRectBorder$2`
import o.`CoreTextFieldKt$CoreTextFieldRootBox$2`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`
import o.`VectorConvertersKt$DpOffsetToVector$1`

internal class MainScreenContent(
    private val density: Float,
    private val config: MenuConfig.Entries,
    private val description: MainScreenState,
    private val items: List<ContentItem>?,
    private val flags: Int,
) : Function3<`VectorConvertersKt$DpOffsetToVector$1`, `OffsetKt$offset$$inlined$debugInspectorInfo$1`, Int, Unit> {

    override fun invoke(
        scope: `VectorConvertersKt$DpOffsetToVector$1`,
        composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
        changed: Int,
    ) {
        // Draw unless nothing changed and the composer may skip
        if (changed and 0x51 xor 0x10 != 0 || !composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            val state = `BorderKt$drawRoundRectBorder$2`.RemoteActionCompatParcelizer(
                `BorderKt$drawRoundRectBorder$2`.read(`CoreTextFieldKt$CoreTextFieldRootBox$2`.`MediaBrowserCompat$ItemReceiver`),
                density
            )
            // A null items list is shown as an empty list. Only bits 7–9 of flags are forwarded:
            // flags = 0 gives 4160, and flags = 896 gives 5056.
            MenuContent.show(
                state,
                config,
                description,
                items ?: emptyList(),
                composer,
                flags and 896 or 4160,
            )
        } else {
            composer.`PlaybackStateCompat$CustomAction`()
        }
    }
}
