/*
 * Click action that asks the fragment's view model to launchWriteAPost, passing "write_a_post"
 * twice plus info.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

class WriteAPostBlockClick(private val fragment: HomeFeedComposeFragment,private val info: AppScriptInfo  ) : () -> Unit {
    override fun invoke(): Unit {
        fragment.viewModel.launchWriteAPost( "write_a_post", "write_a_post", info)
    }
}
