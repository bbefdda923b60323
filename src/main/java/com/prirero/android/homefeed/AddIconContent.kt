/*
 * Draws a vector icon tinted with the fragment's theme color, as a function of a composer and a
 * change mask. The vector is built only while the static
 * AudioAttributesImplApi26Parcelizer.AudioAttributesImplApi21Parcelizer is null, then stored there
 * so later calls reuse it rather than rebuild the path.
 */
package com.prirero.android.homefeed

import o.AudioAttributesImplApi26Parcelizer
import o.`CheckboxKt$Checkbox$2$1`
import o.`CheckboxKt$CheckboxImpl$2`
import o.`ComposableSingletons$ScaffoldKt$lambda_2$1`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`
import o.`ScrollingLogic$doFlingAnimation$2`
import o.`SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1`
import o.`SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$2$emit$2`
import o.`SnapshotIdSet$iterator$1`
import o.`TextFieldScrollerPosition$Companion$Saver$1`
import o.`TextFieldSelectionManager$showSelectionToolbar$copy$1`
import o.getViewVerticalDragRange

internal class AddIconContent(private val fragment: HomeFeedComposeFragment) : (
    `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
    Int,
    ) -> Unit {
    override fun invoke(composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`, changed: Int) {
        // The body is bypassed, with only `PlaybackStateCompat$CustomAction`() called, when
        // changed AND 0xb equals 2 and `MediaSessionCompat$ResultReceiverWrapper`() returns true;
        // changed = 2 qualifies, but 3 or 10 do not because bit 1 or bit 8 is set.
        if ((changed and 0xb) == 2 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            var icon = AudioAttributesImplApi26Parcelizer.AudioAttributesImplApi21Parcelizer
            if (icon == null) {
                // Build the "add" vector once and keep it cached
                val builder = `CheckboxKt$Checkbox$2$1`.IconCompatParcelizer(
                    "Filled.Add",
                    `SnapshotIdSet$iterator$1`.read(24.0f),
                    `SnapshotIdSet$iterator$1`.read(24.0f),
                )
                val fillType = `ComposableSingletons$ScaffoldKt$lambda_2$1`.write()
                val fill = `SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$2$emit$2`(
                    `TextFieldScrollerPosition$Companion$Saver$1`.AudioAttributesCompatParcelizer(),
                )
                val cap = `SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1`.write()
                val join = `TextFieldSelectionManager$showSelectionToolbar$copy$1`.read()
                val path = getViewVerticalDragRange.IconCompatParcelizer()
                // The fourteen entries are appended in this order, and the list goes to the
                // builder as is, so reordering or dropping a line changes the built result; the
                // last entry is a property, not a call.
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.AudioAttributesImplApi21Parcelizer(19.0f, 13.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.MediaMetadataCompat(-6.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.Token(6.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.MediaMetadataCompat(-2.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.Token(-6.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.write(5.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.Token(-2.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.MediaMetadataCompat(6.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.ExtraBinderRequestResultReceiver(5.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.MediaMetadataCompat(2.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.Token(6.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.MediaMetadataCompat(6.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.Token(2.0f))
                path.AudioAttributesCompatParcelizer.add(`CheckboxKt$CheckboxImpl$2`.read)
                // The path list, fillType, fill, cap, join and fixed numbers go into one call
                // whose IconCompatParcelizer() result is both cached and drawn.
                icon = builder.RemoteActionCompatParcelizer(
                    path.AudioAttributesCompatParcelizer, fillType, "",
                    fill, 1.0f, null, 1.0f, 1.0f, cap, join, 1.0f, 0.0f, 1.0f, 0.0f,
                ).IconCompatParcelizer()
                AudioAttributesImplApi26Parcelizer.AudioAttributesImplApi21Parcelizer = icon
            }
            // The color's low 32 bits move into the upper half with the lower half zero: a theme
            // color of 0xFF2196F3 becomes 0xFF2196F3_00000000, and any higher bits are shifted
            // out.
            `ScrollingLogic$doFlingAnimation$2`.read(
                icon,
                "",
                null,
                `TextFieldScrollerPosition$Companion$Saver$1`.IconCompatParcelizer(
                    fragment.themeHelper.themeColor().toULong() shl 32,
                ),
                composer,
                48,
                4,
            )
        }
    }
}
