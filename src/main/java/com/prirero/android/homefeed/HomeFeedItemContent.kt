/*
 * Renders the items entry at a given index by casting it and passing it, with a value derived from
 * itemProvider, to fragment.toComposable, unless the change-mask bits allow skipping.
 */
package com.prirero.android.homefeed

import o.`ByteQuadsCanonicalizer$TableInfo`
import o.`ClickableKt$clickable$4$gesture$1$2`
import o.`LazyListItemProviderImplKt$rememberItemProvider$2$1`
import o.`OffsetKt$offset$$inlined$debugInspectorInfo$1`

class HomeFeedItemContent(
    private val items: List<*>,
    private val fragment: HomeFeedComposeFragment,
    private val itemProvider: `LazyListItemProviderImplKt$rememberItemProvider$2$1`,
) : (
    `ClickableKt$clickable$4$gesture$1$2`,
    Int,
    `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
    Int,
    ) -> Unit {
    override fun invoke(
        clickable: `ClickableKt$clickable$4$gesture$1$2`,
        index: Int,
        composer: `OffsetKt$offset$$inlined$debugInspectorInfo$1`,
        changed: Int,
    ) {
        // Track which arguments changed so the item can be skipped when nothing did
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.RemoteActionCompatParcelizer(clickable)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.AudioAttributesCompatParcelizer(index)) 32 else 16)
        }
        // 146 is 2 + 16 + 128, so the clickable and index checks must both have returned false,
        // bit 128 must be set, and bits 1, 8, 64 and 512 must be clear; changed = 128 with both
        // checks false gives 146.
        if ((dirty and 0x2db) == 146 && composer.`MediaSessionCompat$ResultReceiverWrapper`()) {
            composer.`PlaybackStateCompat$CustomAction`()
        } else {
            // An index outside the list throws, and the cast throws ClassCastException for an
            // entry of another type.
            val item = items[index]
            fragment.toComposable(
                item as `ByteQuadsCanonicalizer$TableInfo`,
                HomeFeedComposeFragment.`_access$HomeFeedContent$lambda_7$lambda_6`(itemProvider),
                composer,
                520,
            )
        }
    }
}
