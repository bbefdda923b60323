/*
 * Same action as WriteAPostBlockClick: calls launchWriteAPost on the view model with
 * "write_a_post" twice and info.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

class WriteAPostBlockSecondClick(private val fragment: HomeFeedComposeFragment, private val info: AppScriptInfo) : () -> Unit {
    override fun invoke(): Unit {
        fragment.viewModel.launchWriteAPost( "write_a_post", "write_a_post", info)
    }
}
