/*
 * Compose content lambda: when the changed bits mark no change and the composer can skip, it jumps
 * to the group end; otherwise it draws the fragment's HomeFeedContent with the given state and
 * holder.
 */
package com.prirero.android.homefeed

import kotlin.jvm.internal.Lambda
import o.ComposerContext
import shared.FeedUiState

internal class HomeFeedContentRenderer(
    private val fragment: HomeFeedComposeFragment,
    private val uiState: FeedUiState,
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder
) : Lambda<Unit>(2),
    Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as ComposerContext
        val changed = (p2 as Number).toInt()
        if (changed and 11 xor 2 == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            fragment.HomeFeedContent(
                uiState,
                holder,
                composer,
                584
            )
        }
    }
}
