/*
 * Toolbar content slot that passes ScrollDispatcher.dispatch two things built from this lambda's
 * captured state: a clear-search action and the close-icon content. The icon content is wrapped
 * with the current composer through ComposeSupport.wrapLambda before it is handed on.
 */
package com.prirero.android.homefeed

import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder
import o.CollapsingScope
import o.ColorBox
import o.ComposeSupport
import o.DividerHolder
import o.ListLoader
import o.ScrollDispatcher
import o.TabStyledTextLambda
import o.UiComposer

internal class CollapsingToolbarLambda3_2(
        private val tabText: TabStyledTextLambda?,
        private val listLoader: ListLoader,
        private val blocksHolder: BlocksListStateHolder,
        private val tint: DividerHolder<ColorBox>
) : Function3<CollapsingScope, UiComposer, Int, Unit> {
    override fun invoke(scope: CollapsingScope, composer: UiComposer, changed: Int) {
        // New action and content instances are created on every invocation, and each one captures
        // the same loader, holder and tint.
        ScrollDispatcher.dispatch(
                CollapsingToolbarLambda3_2_1(tabText, listLoader, blocksHolder),
                null,
                false,
                null,
                ComposeSupport.wrapLambda(composer, -819900097, CollapsingToolbarLambda3_2_2(tint)),
                composer,
                24576,
                14
        )
    }
}
