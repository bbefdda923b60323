/*
 * Reloads the home feed when invoked. If the search query is empty, it writes the view model's
 * page into the nav doc's data source params, removes any search param, and resets uiState through
 * a copy. It then launches SourceLoadCoroutine in the view model scope and keeps the job in
 * loadJob. If the query is not empty, it hands the query to viewModel.search with true.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.FeedUiState
import shared.ScopeHelpers
import o.SourceLoadCoroutine

internal class HomeFeedPageLoader(
    private val holder: HomeFeedComposeFragment.BlocksListStateHolder,
    private val fragment: HomeFeedComposeFragment
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        if (holder.searchQuery.value.length == 0) {
            val doc = fragment.viewModel
            // navDoc must be non-null and a BlocksListNavDoc, or this path throws before anything
            // is changed.
            val navDoc = doc.navDoc!!
            (navDoc as BlocksListNavDoc).dataSource.params["page"] = doc.page
            val navDoc2 = doc.navDoc!!
            (navDoc2 as BlocksListNavDoc).dataSource.params.remove("search")
            val escape = FeedUiState.copy(
                doc.uiState.value,
                null, null, false, true, false, null, null, null, null,
                497
            )
            // uiState is updated before the load starts, so observers see the reset state before
            // any loaded data arrives.
            doc.uiState.value = escape
            doc.loadJob = ScopeHelpers.viewModelScope(doc).launch(
                block = SourceLoadCoroutine(
                    doc, false,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
            return
        }
        fragment.viewModel.search(
            holder.searchQuery.value,
            true
        )
    }
}
