/*
 * Draws the text that trHelper returns for "feed.post", coloured from the theme helper's value,
 * unless the composer can skip this call.
 */
package com.prirero.android.homefeed

import shared.BorderDrawScope
import o.ColorFactory
import o.ComposerContext
import o.TextLayoutRenderer

class WriteAPostBlockContent(
    private val fragment: HomeFeedComposeFragment
) : Function3<BorderDrawScope, ComposerContext, Int, Unit> {
    override fun invoke(scope: BorderDrawScope, composer: ComposerContext, changed: Int) {
        if (((changed and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The theme Int lands in the upper 32 bits of the ULong passed to ColorFactory,
            // leaving the lower bits zero.
            TextLayoutRenderer.render(
                fragment.trHelper.getString("feed.post"),
                null,
                ColorFactory.create(fragment.themeHelper.getThemeValue().toULong() shl 32),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                null, null, composer, 0, 64, 65530
            )
        }
    }
}
