/*
 * Search-submit action that cancels any pending tab-text work, then sends the current text in
 * blocksHolder.itemHolder to the list loader as a query.
 */
package com.prirero.android.homefeed

import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder
import o.CollapseMargins
import o.ListLoader
import o.TabStyledTextLambda

internal class CollapsingToolbarLambda3_1_2(
        private val tabText: TabStyledTextLambda?,
        private val listLoader: ListLoader,
        private val blocksHolder: BlocksListStateHolder,
) : Function1<CollapseMargins.ActionScope, Unit> {
    override fun invoke(it: CollapseMargins.ActionScope) {
        tabText?.cancel()

        // The cast throws if the holder contains a non-String value.
        val value = blocksHolder.itemHolder.value as String

        ListLoader.submitQuery(listLoader, value)
    }
}
