/*
 * Handles the clear-search action. It cancels pending tab-text work. If the loader's nav doc has a
 * non-empty search parameter, it writes back the current page, drops that parameter and starts a
 * fresh load. The shared text in blocksHolder is reset to empty in every case.
 */
package com.prirero.android.homefeed

import com.prirero.android.homefeed.HomeFeedComposeFragment.BlocksListStateHolder
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import o.ComposeSupport
import o.EscapeRequest
import o.ListLoader
import o.SourceLoadCoroutine
import o.TabStyledTextLambda

internal class CollapsingToolbarLambda3_2_1(
    private val tabText: TabStyledTextLambda?,
    private val listLoader: ListLoader,
    private val blocksHolder: BlocksListStateHolder
) : Function0<Unit> {
    override fun invoke() {
        tabText?.cancel()

        val search = (listLoader.navDoc!! as BlocksListNavDoc).dataSource?.params?.get("search") as? String
        // A null or empty search means no filter is applied, so no reload is started.
        if (!search.isNullOrEmpty()) {
            // clear the search filter and relaunch the loader coroutine
            (listLoader.navDoc!! as BlocksListNavDoc).dataSource.params.put("page", listLoader.page)
            (listLoader.navDoc!! as BlocksListNavDoc).dataSource.params.remove("search")

            listLoader.itemReceiver.update(
                EscapeRequest.create(
                    listLoader.itemReceiver.value as EscapeRequest,
                    null, null, true, false, false, null, null, null, null, 496
                )
            )

            // The new coroutine's job replaces whatever listLoader.job held before.
            listLoader.job = ComposeSupport.scopeOf(listLoader).launch(
                block = SourceLoadCoroutine(listLoader, false, null)
            )
        }

        blocksHolder.itemHolder.update("")
    }
}
