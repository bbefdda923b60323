/*
 * On invoke, records a write_a_post_fab event with the given AppScriptInfo through the fragment's
 * view model.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WritePostClick(
    private val fragment: HomeFeedComposeFragment,
    private val info: AppScriptInfo,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackEvent("write_a_post_fab", "write_a_post_fab", info)
    }
}
